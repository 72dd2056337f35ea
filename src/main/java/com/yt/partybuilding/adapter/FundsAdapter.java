/*
 * Lists fund records held in Status objects in item_funds rows. Status fields are reused: content
 * is the fund text, user avatar the organization, user name the issuer, plus the type. Tapping the
 * row opens FundsDetailActivity with the item's tid under the key "money_id".
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.FundsDetailActivity;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class FundsAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;

    public FundsAdapter(Context context, List<Status> fundList) {
        super(R.layout.item_funds, fundList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_funds, item.getContent());
        helper.setText(R.id.tv_organize, item.getUserAvatar());
        helper.setText(R.id.tv_issue, item.getUserName());
        helper.setText(R.id.tv_type, item.getType());
        //时间
        String time = item.getHour();
        if (!"".equals(time)) {
            // Keeps the text before the first dot; for example, a value whose first dot is at
            // index 19 yields its first 19 characters. An empty hour skips this step and leaves
            // tv_iss_data as the layout or a recycled row set it.
            String strHour = time.substring(0, time.indexOf("."));
            helper.setText(R.id.tv_iss_data,strHour);
        }
        helper.getView(R.id.relative_funds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FundsDetailActivity.class);
                intent.putExtra("money_id", item.getTid());
                mContext.startActivity(intent);
            }
        });
    }
}
