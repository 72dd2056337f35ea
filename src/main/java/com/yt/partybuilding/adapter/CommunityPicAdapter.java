/*
 * Shows Status items in item_more_pic rows, each with the user name and a circular image whose
 * address is AppConfig.BASE_URL followed by the item's image path.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class CommunityPicAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    /**
     * Set from the constructor so that convert has a Context for image loading; this private field
     * hides the one inherited from BaseQuickAdapter.
     */
    private Context mContext;

    public CommunityPicAdapter(Context context, List<Status> list) {
        super(R.layout.item_more_pic, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {
        helper.setText(R.id.text_name, item.getUserName());
        ImageView image = helper.getView(R.id.image_view);
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + item.getImg(), image);
    }
}
