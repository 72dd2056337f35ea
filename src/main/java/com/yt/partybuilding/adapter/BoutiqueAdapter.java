/*
 * Shows each course video as a card with a thumbnail loaded from the server, its name and its
 * date, and opens VideoPlayActivity with the whole bean when the card is tapped.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.VideoPlayActivity;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class BoutiqueAdapter extends BaseQuickAdapter<BouqueClassBean, BaseViewHolder> {

    private Context mContext;

    public BoutiqueAdapter(Context context, List<BouqueClassBean> boutiqueList) {
        super(R.layout.item_class, boutiqueList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BouqueClassBean item) {

        // Image paths in the bean are joined to AppConfig.BASE_URL before loading.
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getVideo_img(), helper.getView(R.id
                .im_tupian));
        helper.setText(R.id.tv_content, item.getVideo_name());
        String strHour = item.getVideo_indate();
        // Cuts the date at its first '.', so a "yyyy-MM-dd HH:mm:ss.S" value shows without the
        // fraction; a value with no '.' gives indexOf -1 and substring throws.
        String str = strHour.substring(0, strHour.indexOf("."));
        helper.setText(R.id.tv_hour, str);
        helper.getView(R.id.relative_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("mBouqueClassBean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
