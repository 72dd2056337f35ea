/*
 * Lists branch names: each Status row shows only its user name in tv_branch, and the context
 * argument is not kept.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;

import java.util.List;

public class BranchAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    public BranchAdapter(@LayoutRes Context context, @Nullable List<Status> data) {
        super(R.layout.item_branch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {
        helper.setText(R.id.tv_branch, item.getUserName());
    }
}
