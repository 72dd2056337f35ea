/*
 * Lists the user's activity records as Status items in item_activity rows. Behaviour depends on
 * the type string passed in: "1" and "2" are meeting attendance, "3" claimed wishes and "4"
 * sign-ups. type selects both the label before the date and the detail screen a tap opens, so one
 * adapter instance serves one record type.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.AffairsDetailsActivity;
import com.yt.partybuilding.activity.CommunityDetailActivity;
import com.yt.partybuilding.activity.WishDetailActivity;
import com.yt.partybuilding.beans.Status;

import java.util.List;

/**
 * 我的活动记录
 */
public class MyActivityAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; only the values "1" to "4" match a branch below.
     */
    private String type;

    /**
     * The context argument is not stored; the click handler uses the mContext inherited from
     * BaseQuickAdapter.
     */
    public MyActivityAdapter(@LayoutRes Context context, @Nullable List<Status> data, String mType) {
        super(R.layout.item_activity, data);
        type = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // The date line is set only when the hour is non-empty, and then to its first 10
        // characters. A type outside "1" to "4" leaves tv_hour unset.
        if (item.getHour() != null && !"".equals(item.getHour())) {
            String hour = item.getHour().substring(0, 10);
            if ("1".equals(type)) {
                helper.setText(R.id.tv_hour, "参会时间：" + hour);
            } else if ("2".equals(type)) {
                helper.setText(R.id.tv_hour, "参会时间：" + hour);
            } else if ("3".equals(type)) {
                helper.setText(R.id.tv_hour, "认领时间：" + hour);
            } else if ("4".equals(type)) {
                helper.setText(R.id.tv_hour, "报名时间：" + hour);
            }
        }
        helper.setText(R.id.tv_content, item.getContent());
        helper.getView(R.id.relative_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types "1" and "2" open AffairsDetailsActivity with tid, content as title and
                // type as issign. "3" opens WishDetailActivity with "wish_id", as
                // LightenWishAdapter does. "4" opens CommunityDetailActivity with "tid". Any other
                // type leaves intent null.
                Intent intent = null;
                if ("1".equals(type)) {
                    intent = new Intent(mContext, AffairsDetailsActivity.class);
                    intent.putExtra("Id", item.getTid());
                    intent.putExtra("title", item.getContent());
                    intent.putExtra("issign", item.getType());
                } else if ("2".equals(type)) {
                    intent = new Intent(mContext, AffairsDetailsActivity.class);
                    intent.putExtra("Id", item.getTid());
                    intent.putExtra("title", item.getContent());
                    intent.putExtra("issign", item.getType());
                } else if ("3".equals(type)) {
                    intent = new Intent(mContext, WishDetailActivity.class);
                    intent.putExtra("wish_id", item.getTid());
                } else if ("4".equals(type)) {
                    intent = new Intent(mContext, CommunityDetailActivity.class);
                    intent.putExtra("tid", item.getTid());
                }
                mContext.startActivity(intent);
            }
        });
    }
}
