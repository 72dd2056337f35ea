/*
 * Binds Status items to item_approve rows in one of four display modes fixed by the type string
 * given at construction, and opens WorkDetailActivity for a tapped row. Each mode picks the icon
 * from the item's form type; modes "1" and "4" show the applicant and application time, mode "2"
 * shows the handling decision and time, and mode "3" switches to the cancel layout with start and
 * cancel or handling times. The same mode string is forwarded to the detail screen.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.WorkDetailActivity;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class ApproveAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    /**
     * Display mode "1" to "4" for the whole list; any other value binds no text or icon and only
     * sets the click handler.
     */
    private String type;

    public ApproveAdapter(Context context, List<Status> data, String mType) {
        super(R.layout.item_approve, data);
        this.mContext = context;
        this.type = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {

        RelativeLayout relative_approve = helper.getView(R.id.relative_approve);
        RelativeLayout relative_cancel = helper.getView(R.id.relative_cancel);
        ImageView im = helper.getView(R.id.im_approve);

        // Icon codes: "1" leave, "2" goods in/out, "3" meeting record, "4"
        // one-matter-one-discussion; other codes keep the image already in the recycled view.
        if ("1".equals(type)) {
            if ("1".equals(item.getType())) {//请假单
                im.setImageResource(R.mipmap.ic_leave_app);
            } else if ("2".equals(item.getType())) {//物品出入单
                im.setImageResource(R.mipmap.ic_goods);
            } else if ("3".equals(item.getType())) {//会议记录单
                im.setImageResource(R.mipmap.ic_meeting);
            } else if ("4".equals(item.getType())) {//一事一议
                im.setImageResource(R.mipmap.ic_yi_approve);
            }
            relative_approve.setVisibility(View.VISIBLE);
            relative_cancel.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.getText());
            helper.setText(R.id.tv_content, item.getUserName());
            // Keeps the first 16 characters, the "yyyy-MM-dd HH:mm" part of the timestamp; a null
            // hour or one shorter than 16 characters makes this throw.
            String strHour = item.getHour().substring(0, 16);
            helper.setText(R.id.tv_hour, "申请时间：" + strHour);
        } else if ("2".equals(type)) {
            if ("1".equals(item.getType())) {//请假单
                im.setImageResource(R.mipmap.ic_leave_app);
            } else if ("2".equals(item.getType())) {//物品出入单
                im.setImageResource(R.mipmap.ic_goods);
            } else if ("3".equals(item.getType())) {//会议记录单
                im.setImageResource(R.mipmap.ic_meeting);
            } else if ("4".equals(item.getType())) {//一事一议
                im.setImageResource(R.mipmap.ic_yi_approve);
            }
            relative_approve.setVisibility(View.VISIBLE);
            relative_cancel.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.getText());
            // In this mode getSource carries the decision code: "1" agree, "2" reject, "3"
            // transfer; other values leave tv_content as the recycled row had it.
            String source = item.getSource();
            if ("1".equals(source)) {
                helper.setText(R.id.tv_content, "同意");
            } else if ("2".equals(source)) {
                helper.setText(R.id.tv_content, "拒绝");
            } else if ("3".equals(source)) {
                helper.setText(R.id.tv_content, "转交");
            }
            String strHour = item.getHour().substring(0, 16);
            helper.setText(R.id.tv_hour, "办理时间:" + strHour);
        } else if ("3".equals(type)) {
            relative_approve.setVisibility(View.GONE);
            relative_cancel.setVisibility(View.VISIBLE);
            if ("1".equals(item.getType())) {//请假单
                im.setImageResource(R.mipmap.ic_leave_app);
            } else if ("2".equals(item.getType())) {//物品出入单
                im.setImageResource(R.mipmap.ic_goods);
            } else if ("3".equals(item.getType())) {//会议记录单
                im.setImageResource(R.mipmap.ic_meeting);
            } else if ("4".equals(item.getType())) {//一事一议
                im.setImageResource(R.mipmap.ic_yi_approve);
            }
            helper.setText(R.id.tv_cancel_title, item.getText());
            String strStartHour = item.getHour().substring(0, 16);
            helper.setText(R.id.tv_launch_hour, "开始时间：" + strStartHour);
            // Here getSource holds the cancel timestamp; when it is empty the end time is shown as
            // the handling time instead, and when both are empty tv_cancel_hour is not set.
            if (!TextUtils.isEmpty(item.getSource())) {
                String strCancelHour = item.getSource().substring(0, 16);
                helper.setText(R.id.tv_cancel_hour, "取消时间：" + strCancelHour);
            } else if (!TextUtils.isEmpty(item.getEndTime())) {
                String endTime = item.getEndTime().substring(0, 16);
                helper.setText(R.id.tv_cancel_hour, "办理时间：" + endTime);
            }
        } else if ("4".equals(type)) {
            if ("1".equals(item.getType())) {//请假单
                im.setImageResource(R.mipmap.ic_leave_app);
            } else if ("2".equals(item.getType())) {//物品出入单
                im.setImageResource(R.mipmap.ic_goods);
            } else if ("3".equals(item.getType())) {//会议记录单
                im.setImageResource(R.mipmap.ic_meeting);
            } else if ("4".equals(item.getType())) {//一事一议
                im.setImageResource(R.mipmap.ic_yi_approve);
            }
            relative_approve.setVisibility(View.VISIBLE);
            relative_cancel.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.getText());
            helper.setText(R.id.tv_content, item.getUserName());
            String strHour = item.getHour().substring(0, 16);
            helper.setText(R.id.tv_hour, "申请时间：" + strHour);
        }

        // The listener is recreated on each bind so it captures the row's current item; proId
        // carries the item's tid.
        helper.getView(R.id.relative_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkDetailActivity.class);
                intent.putExtra("proId", item.getTid());
                intent.putExtra("name", item.getText());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });

    }

}
