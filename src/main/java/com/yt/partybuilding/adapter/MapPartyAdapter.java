/*
 * Binds party organization records, stored as Status items, to item_map rows. The party name comes
 * from user name, and the labelled contact person, address and phone come from org_name, address
 * and content.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class MapPartyAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;

    public MapPartyAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_map, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {
        helper.setText(R.id.tv_party_name, item.getUserName());
        // Each label is joined to its value by string concatenation, so a null field shows as the
        // text "null" after the label.
        helper.setText(R.id.tv_lx_name, "联系人: " + item.getOrg_name());
        helper.setText(R.id.tv_lx_address, "联系地址: " + item.getAddress());
        helper.setText(R.id.tv_lx_phone, "联系电话: " + item.getContent());
    }
}
