/*
 * Binds wish records, held as Status items, to item_light rows. The title comes from content, the
 * claim status from type, the claimant count from user name, and the start date from hour. A tap
 * opens WishDetailActivity with the item's tid as "wish_id"; MyActivityAdapter opens the same
 * screen with the same key for its type "3".
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.WishDetailActivity;
import com.yt.partybuilding.beans.Status;

import java.util.List;

/**
 * 微心愿
 */
public class LightenWishAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    public LightenWishAdapter(Context context, List<Status> wishList) {
        super(R.layout.item_light, wishList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_title, item.getContent());
        TextView tvClaim = helper.getView(R.id.tv_claim);
        tvClaim.setText("认领状态：" + item.getType());
        helper.setText(R.id.tv_claim_people, "认领人数：" + item.getUserName() + "人");
        // Takes the first 10 characters of the hour. getHour must be non-null and at least that
        // long, or this call throws.
        helper.setText(R.id.tv_hour, "发起时间：" + item.getHour().substring(0, 10));

        helper.getView(R.id.relative_wish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WishDetailActivity.class);
                intent.putExtra("wish_id", item.getTid());
                mContext.startActivity(intent);
            }
        });
    }
}
