/*
 * Fills a grid with DetailBean entries, each an item_mien_grid cell showing an image and the
 * experience text. getView reuses convertView when one is given and looks up both views each time.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.DetailBean;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

/**
 * 风采流光背景适配器
 */
public class MienGridAdapter extends BaseAdapter {

    private Context context;
    private List<DetailBean> mDetailList;

    public MienGridAdapter(Context mContext, List<DetailBean> detailList) {
        context = mContext;
        mDetailList = detailList;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the grid shows no cells.
        return mDetailList == null ? 0 : mDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailBean mDetailBean = mDetailList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mien_grid, null);
        }
        ImageView im = convertView.findViewById(R.id.image_view);
        TextView text_view = convertView.findViewById(R.id.text_view);
        // A null bean leaves the cell's views as they were inflated or recycled.
        if (mDetailBean != null) {
            // Both the literal text "null" and an empty string get the placeholder. It is set
            // explicitly so that a recycled cell does not keep an earlier image; other paths are
            // appended to AppConfig.BASE_URL.
            if (!"null".equals(mDetailBean.getImage()) && !"".equals(mDetailBean.getImage())) {
                GlidLoad.SetImagView(context, AppConfig.BASE_URL + mDetailBean.getImage(), im);
            } else {
                im.setImageResource(R.mipmap.ic_photo_shine);
            }
            text_view.setText(mDetailBean.getExperience());
        }
        return convertView;
    }
}
