/*
 * Shows the image of each Status in item_pic; a tap on an image opens WisdomDetailActivity in its
 * type "6" mode for that entry.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;

    public PicAdapter(Context context, @Nullable List<Status> data) {
        super(R.layout.item_pic,data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        // The same view is fetched again below for the click listener, so image and click target
        // are one ImageView.
        ImageView im= helper.getView(R.id.im_b);

        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImg(),im);

        helper.getView(R.id.im_b).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WisdomDetailActivity.class);
                intent.putExtra("type", "6");
                // In this mode the item's type value is sent under "Tid", rather than its tid, and
                // its userName is sent under "name".
                intent.putExtra("Tid",item.getType());
                intent.putExtra("name",item.getUserName());
                mContext.startActivity(intent);
            }
        });
    }
}
