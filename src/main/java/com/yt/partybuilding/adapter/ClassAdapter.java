/*
 * ListView-style adapter over course videos: each cell shows a server thumbnail, the video name
 * and the first ten characters of its date, and a tap opens VideoPlayActivity with the bean. A
 * cell view is inflated only when no recycled one is passed in, but its children are looked up
 * again on every call.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.VideoPlayActivity;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    private Context mContext;
    private List<BouqueClassBean> mBouqueList;

    public ClassAdapter(Context context, List<BouqueClassBean> bouqueList) {
        this.mContext = context;
        this.mBouqueList = bouqueList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for any position.
        return mBouqueList == null ? 0 : mBouqueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBouqueList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BouqueClassBean mBouqueClassBean = mBouqueList.get(position);

        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class, null);
        }

        RelativeLayout relative_class = convertView.findViewById(R.id.relative_class);
        ImageView pic = convertView.findViewById(R.id.im_tupian);
        TextView tv_content = convertView.findViewById(R.id.tv_content);
        TextView tv_hour = convertView.findViewById(R.id.tv_hour);

        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + mBouqueClassBean.getVideo_img(), pic);
        tv_content.setText(mBouqueClassBean.getVideo_name());
        // The first 10 characters are the "yyyy-MM-dd" part; a shorter date makes substring throw.
        String str = mBouqueClassBean.getVideo_indate().substring(0, 10);
        tv_hour.setText(str);

        // A new listener replaces the one from the view's previous position, so a reused view
        // always opens the bean it currently shows.
        relative_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("mBouqueClassBean", mBouqueClassBean);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
