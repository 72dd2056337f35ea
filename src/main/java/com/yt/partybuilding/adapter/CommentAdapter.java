/*
 * Binds each Status in a comment list to an item_comment row. Each row gets a circular avatar
 * loaded from AppConfig.BASE_URL plus the item's image path, the user name, a shortened hour and
 * the comment content. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;

    public CommentAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_comment, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {
        ImageView pic = helper.getView(R.id.im_photo);
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + item.getImg(), pic);
        helper.setText(R.id.tv_name, item.getUserName());
        // substring(0, 19) keeps the first 19 characters of getHour. The value must be non-null
        // and at least 19 characters long, or the call throws.
        helper.setText(R.id.tv_hour, item.getHour().substring(0, 19));
        helper.setText(R.id.tv_comment, item.getContent());

    }
}
