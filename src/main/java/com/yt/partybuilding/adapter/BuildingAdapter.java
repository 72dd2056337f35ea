/*
 * Shows party-building news rows with a title and a time label that TimeUtil builds from the
 * parsed hour, and opens NewsDetailsActivity with title, type, raw hour and id when a row is
 * tapped.
 */
package com.yt.partybuilding.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.NewsDetailsActivity;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuildingAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    public BuildingAdapter(Activity context,List<Status> dataList) {
        super(R.layout.item_bulilding, dataList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        // An empty or null hour skips the time label, leaving tv_party_hour as the recycled row
        // had it.
        if (!TextUtils.isEmpty(item.getHour())) {
            // The first 19 characters match the "yyyy-MM-dd HH:mm:ss" pattern exactly, so any
            // fractional suffix is dropped before parsing.
            String time = item.getHour().substring(0, 19);
            Date date = null;
            SimpleDateFormat sdf;
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            helper.setText(R.id.tv_party_hour, TimeUtil.getTimeFormatText(date, time));
        }
        helper.setText(R.id.tv_content, item.getUserName());
        helper.getView(R.id.relative_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("title", item.getUserName());
                intent.putExtra("type", item.getType());
                // The untrimmed hour is passed on, not the 19-character form.
                intent.putExtra("hour", item.getHour());
                intent.putExtra("did", item.getTid());
                mContext.startActivity(intent);
            }
        });
    }
}
