/*
 * Binds group members, stored as Status items, to item_group_member rows. Each row shows a photo,
 * a post line from getContent and a name from getText.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;
    public GroupMemberAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_group_member, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        ImageView img = helper.getView(R.id.fruit_image);
        // A null or empty image path sets the local placeholder explicitly, which also replaces a
        // photo left in a recycled row. Otherwise the photo is loaded from AppConfig.BASE_URL plus
        // the path.
        if (item.getImg() == null || TextUtils.isEmpty(item.getImg())) {
            img.setImageResource(R.mipmap.ic_photo_shine);
        } else {
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImg(), img);
        }

        helper.setText(R.id.fruit_post, item.getContent());
        helper.setText(R.id.fruit_name, item.getText());

    }
}
