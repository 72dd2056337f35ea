/*
 * Lists claim status options; each row shows a Status's user name, and tapping it hands that same
 * string to the ClaimUpData callback.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class ClaimStatusAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;
    private ClaimUpData mClaimUpData;

    public ClaimStatusAdapter(Context context, List<Status> data, ClaimUpData claimUpData) {
        super(R.layout.item_top_pop, data);
        this.mContext = context;
        this.mClaimUpData = claimUpData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {

        helper.setText(R.id.tv_type, item.getUserName());
        helper.getView(R.id.relative_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called with no null check, so the constructor must receive a
                // non-null one.
                mClaimUpData.getClaim(item.getUserName());
            }
        });
    }

    /**
     * Implemented by the host; getClaim receives the text shown on the tapped row.
     */
    public interface ClaimUpData {
        public void getClaim(String claim);
    }
}
