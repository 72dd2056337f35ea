/*
 * Shows Status items as rows of the item_street_pop layout, labels each row with the item's text,
 * and reports taps to the StreetUpData listener given at construction.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class WishStreetAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;
    private StreetUpData mStreetUpData;

    public WishStreetAdapter(Context context, List<Status> data, StreetUpData streetUpData) {
        super(R.layout.item_street_pop, data);
        mContext = context;
        mStreetUpData = streetUpData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_type, item.getText());

        // Rebinding a recycled row replaces its listener, so a tap always reports the item that
        // row is currently showing.
        helper.getView(R.id.relative_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStreetUpData.getStreet(item.getText(),item.getTid());
            }
        });
    }

    /****
     * 接口回调
     */
    public interface StreetUpData {
        /**
         * The first argument carries the item's text field, not its type field, whatever the
         * parameter is called.
         */
        void getStreet(String type, String tid);
    }
}
