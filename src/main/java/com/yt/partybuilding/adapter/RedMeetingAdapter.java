/*
 * Binds RedClassBean entries into item_meeting tiles whose icon depends on the tile's position,
 * not on its data. A tap opens OnLineListActivity with the item's pid, its name as the title and
 * its about value as the type.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.OnLineListActivity;
import com.yt.partybuilding.beans.RedClassBean;

import java.util.List;

public class RedMeetingAdapter extends BaseQuickAdapter<RedClassBean, BaseViewHolder> {
    private Context mContext;

    public RedMeetingAdapter(Context context, @Nullable List<RedClassBean> data) {
        super(R.layout.item_meeting, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RedClassBean item) {
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_meeting, item.getName());

        // Positions 0 to 3 get the four fixed icons in that order, and from position 4 on no icon
        // is set here.
        if (position == 0) {
            helper.setImageResource(R.id.im_pic, R.mipmap.ic_v_pic);
        } else if (1 == position) {
            helper.setImageResource(R.id.im_pic, R.mipmap.ic_v_book);
        } else if (2 == position) {
            helper.setImageResource(R.id.im_pic, R.mipmap.ic_v_sh);
        } else if (3 == position) {
            helper.setImageResource(R.id.im_pic, R.mipmap.ic_v_sj);
        }
        helper.getView(R.id.linear_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OnLineListActivity.class);
                intent.putExtra("pid", item.getPid());
                intent.putExtra("title", item.getName());
                // The about value becomes the "type" extra that OnLineListActivity receives.
                intent.putExtra("type", item.getAbout());
                mContext.startActivity(intent);
            }
        });
    }

}
