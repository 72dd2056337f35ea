/*
 * Renders an approval history as a vertical chain of Status rows, switching each row between a
 * pending, a handled and a third section by the item's type code. The connector line is hidden on
 * the first row so the chain starts at the top entry.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class ApprovalSubAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    public ApprovalSubAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_information, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {

        RelativeLayout relative_yes = helper.getView(R.id.relative_yes);
        RelativeLayout relative_no = helper.getView(R.id.relative_no);
        RelativeLayout relative_three = helper.getView(R.id.relative_three);
        View line = helper.getView(R.id.view_line);
        TextView tv_app_status = helper.getView(R.id.tv_app_status);

        // INVISIBLE rather than GONE keeps the line's space, so the first row stays aligned with
        // the others; it is set both ways on each bind because holders are reused.
        if (helper.getAdapterPosition() == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }


        String status = item.getType();
        // Type "1" is the pending step: getUserName goes to tv_depart, getUserAvatar to
        // tv_app_name, and the status label is fixed.
        if ("1".equals(status)) {
            relative_yes.setVisibility(View.GONE);
            relative_no.setVisibility(View.VISIBLE);
            relative_three.setVisibility(View.GONE);
            helper.setText(R.id.tv_depart, item.getUserName());
            helper.setText(R.id.tv_app_name, item.getUserAvatar());
            tv_app_status.setText("待审批");
        } else if ("2".equals(status)) {
            relative_yes.setVisibility(View.VISIBLE);
            relative_no.setVisibility(View.GONE);
            relative_three.setVisibility(View.GONE);
            helper.setText(R.id.tv_address, item.getUserName());
            String type = item.getText();
            // The decision code is read from getText: "1" and "2" show the comment from
            // getContent, while "3" shows getOrg_name instead; other codes leave both fields as
            // the recycled row had them.
            if ("1".equals(type)) {
                helper.setText(R.id.tv_type, "同意");
                helper.setText(R.id.tv_content, item.getContent());
            } else if ("2".equals(type)) {
                helper.setText(R.id.tv_type, "拒绝");
                helper.setText(R.id.tv_content, item.getContent());
            } else if ("3".equals(type)) {
                helper.setText(R.id.tv_type, "转交");
                helper.setText(R.id.tv_content, item.getOrg_name());
            }
            helper.setText(R.id.tv_name, item.getUserAvatar());
            // A non-empty hour is cut to its first 19 characters, the length of "yyyy-MM-dd
            // HH:mm:ss", dropping any fractional suffix; it must be at least that long or
            // substring throws.
            if (!"".equals(item.getHour())) {
                String hourStr = item.getHour().substring(0, 19);
                helper.setText(R.id.tv_hour, hourStr);
            }
        } else if ("3".equals(status)) {
            relative_yes.setVisibility(View.GONE);
            relative_no.setVisibility(View.GONE);
            relative_three.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_depart_name, item.getUserName());
            helper.setText(R.id.tv_end, item.getOrg_name());
        }
    }

}
