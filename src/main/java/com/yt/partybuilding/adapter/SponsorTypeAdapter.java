/*
 * Renders a list of Status items as rows that show each item's type text, and reports a tap on a
 * row to the TypeUpData listener passed in at construction. The base adapter calls convert once
 * for each row it binds, and the click handler captures that row's item, so the callback receives
 * that item's own type and tid.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class SponsorTypeAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;
    private TypeUpData mUpData;

    public SponsorTypeAdapter(Context context, List<Status> data, TypeUpData typeUpData) {
        super(R.layout.item_sponsor, data);
        mContext = context;
        mUpData = typeUpData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(item.getType());

        helper.getView(R.id.relative_top).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mUpData.getType(item.getType(), item.getTid());
            }
        });
    }

    /****
     * 接口回调
     */
    public interface TypeUpData {
        /**
         * Receives the tapped row's type text first and its tid second.
         */
        void getType(String type, String tid);
    }
}
