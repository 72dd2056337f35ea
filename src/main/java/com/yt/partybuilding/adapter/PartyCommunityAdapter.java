/*
 * Binds community activities, given as Status items, into item_party rows: content, organization
 * and address text, a progress label and an image. A tap on a row opens CommunityDetailActivity
 * for the item's tid.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.CommunityDetailActivity;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class PartyCommunityAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;

    public PartyCommunityAdapter(Context context, List<Status> messageList) {
        super(R.layout.item_party, messageList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_org, "组织单位：" + item.getOrg_name());
        helper.setText(R.id.tv_address, "地址：" + item.getDetail_address());

        TextView tvProceed = helper.getView(R.id.tv_proceed);
        TextView tv_end = helper.getView(R.id.tv_end);
        // The source field serves as the progress state: "1" shows the in-progress label and "2"
        // shows the ended label, while any other value changes neither label's visibility.
        String type = item.getSource();
        if ("1".equals(type)) {
            tvProceed.setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            tvProceed.setVisibility(View.GONE);
            tv_end.setVisibility(View.VISIBLE);
        }
        //加载图片
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImg(), helper.getView(R.id.party_pic));
        helper.getView(R.id.relative_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                // The detail screen receives the tid under the key "tid".
                intent.putExtra("tid", item.getTid());
                mContext.startActivity(intent);
            }
        });
    }
}
