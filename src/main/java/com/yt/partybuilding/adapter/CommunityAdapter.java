/*
 * List adapter that shows each DetailBean in mList as a row with a round avatar and the user's
 * name; the avatar address is AppConfig.BASE_URL followed by the bean's image path.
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
 * 社区共治已报名成员: 头像和姓名
 */
public class CommunityAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy; getCount and getView read it on every call.
     */
    private List<DetailBean> mList;

    public CommunityAdapter(Context context, List<DetailBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailBean mDetailBean = mList.get(position);
        // A row is inflated only when the list view has none to reuse; both views are set on every
        // call, so a recycled row never keeps an earlier member's name or picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more_pic, null);
        }
        ImageView image = convertView.findViewById(R.id.image_view);
        TextView text_name = convertView.findViewById(R.id.text_name);
        text_name.setText(mDetailBean.getUserName());
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + mDetailBean.getImage(), image);
        return convertView;
    }
}
