/*
 * Shows StarsShineBeans entries in item_leading rows with a name and an image. Tapping
 * linear_shine opens StarsShineDetilsActivity with the entry's id under "xid". The click listener
 * is recreated on every bind, so a recycled row opens the entry it currently shows.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.StarsShineDetilsActivity;
import com.yt.partybuilding.beans.StarsShineBeans;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class LeadingAdapter extends BaseQuickAdapter<StarsShineBeans, BaseViewHolder> {
    private Context mContext;
    private List<StarsShineBeans> data;

    public LeadingAdapter(Context context, @Nullable List<StarsShineBeans> data) {
        super(R.layout.item_leading, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StarsShineBeans item) {
        helper.setText(R.id.text_lead, item.getName());
        ImageView image_view = helper.getView(R.id.image_view);
        // The image is requested only when a path is present; with an empty or null path the
        // ImageView is left as it was.
        if (!TextUtils.isEmpty(item.getImage())) {
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImage(), image_view);
        }
        helper.getView(R.id.linear_shine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StarsShineDetilsActivity.class);
                intent.putExtra("xid", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
