/*
 * Feeds an AdapterView with one image per OnlineWorksBean, inflating item_work_pic for each new
 * row and loading BASE_URL plus the bean's stored path through GlidLoad. The constructor keeps a
 * reference to the given list, so the count and the items follow whatever that list holds when the
 * view asks.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.OnlineWorksBean;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

/***
 * 作品展示
 */
public class WorkPictureAdapter extends BaseAdapter {

    private List<OnlineWorksBean> mWorkList;
    private Context mContext;

    public WorkPictureAdapter(Context context, List<OnlineWorksBean> list){
        mContext = context;
        mWorkList = list;
    }

    @Override
    public int getCount() {
        return mWorkList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWorkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id no longer points to the same item once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OnlineWorksBean ob = mWorkList.get(position);

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_pic,null);
        }

        ImageView imageView = convertView.findViewById(R.id.image_view);
        // A null entry leaves the image view untouched, so a recycled row keeps its previous
        // picture.
        if(ob != null){
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + ob.getImage(), imageView);
        }

        return convertView;
    }
}
