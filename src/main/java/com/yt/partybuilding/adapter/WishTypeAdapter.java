/*
 * Lists Status items in rows of the item_top_pop layout, each showing the item's type, and hands
 * the tapped row's type to the TypeUpData listener supplied at construction.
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

public class WishTypeAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    private Context mContext;
    private TypeUpData mUpData;

    public WishTypeAdapter(Context context, List<Status> data, TypeUpData typeUpData) {
        super(R.layout.item_top_pop, data);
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
                // Only the type text is reported. SponsorTypeAdapter has a nested interface with
                // the same name that also passes the tid, but the two are separate types and
                // cannot be used in place of each other.
                mUpData.getType(item.getType());
            }
        });
    }

    /****
     * 接口回调
     */
    public interface TypeUpData {
        void getType(String type);
    }
}
