/*
 * Lists people, given as Status items, with a circular avatar and a name. A tap on a row passes
 * that person's tid and userName to the SelectUpData callback given at construction, so the host
 * handles the selection.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class SelectorPeopleAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private SelectUpData mUpData;

    public SelectorPeopleAdapter(Context context, @Nullable List<Status> data,SelectUpData upData) {
        super(R.layout.item_select_people, data);
        // mContext is the field inherited from BaseQuickAdapter, and setting it here makes it
        // available from construction on.
        mContext = context;
        mUpData=upData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + item.getImg(), helper.getView(R.id.im_pic));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.getView(R.id.relative_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // upData is called without a null check, so it must be supplied.
                mUpData.getSelect(item.getTid(),item.getUserName());
            }
        });
    }

    public interface SelectUpData{
        void getSelect(String tid,String userName);
    }
}
