/*
 * Binds Status items to rows of the item_wisdom layout through BaseQuickAdapter, which inflates
 * that layout and calls convert for each row it shows.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class WisdomAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    public WisdomAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_wisdom, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Status personAround) {
        // All three texts are reset to empty strings, so a recycled row carries no text over from
        // the item it showed before.
        helper.setText(R.id.im_wisdom, "");
        helper.setText(R.id.tv_name, "");
        helper.setText(R.id.tv_content, "");

        helper.getView(R.id.relative_wisdom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
