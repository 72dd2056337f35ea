/*
 * Supplies rows for a list of RedClassBean meeting categories, each inflated from item_meeting and
 * showing the category name. Tapping a row's linear_item opens OnLineListActivity with the bean's
 * pid, its name as title and its about value as type. It also passes the strPic string given to
 * the constructor, unchanged for every row.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.OnLineListActivity;
import com.yt.partybuilding.beans.RedClassBean;

import java.util.List;

public class MeetingAdapter extends BaseAdapter {
    private Context mContext;
    private List<RedClassBean> mMeetingList;
    private String strPic;
    public MeetingAdapter(Context context,List<RedClassBean> meetingList,String pic){
        mContext=context;
        mMeetingList=meetingList;
        strPic=pic;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not called for it.
        return mMeetingList==null?0:mMeetingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMeetingList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RedClassBean mRedClassBean=mMeetingList.get(position);

        if (convertView==null){
            // A recycled convertView is reused as is. Its views are looked up again on each call,
            // since no holder is cached.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_meeting,null);
        }
        LinearLayout linear_item= convertView.findViewById(R.id.linear_item);
        TextView tv_meeting= convertView.findViewById(R.id.tv_meeting);
        tv_meeting.setText(mRedClassBean.getName());
        // A new listener is set on every call, so a recycled row opens the bean for its current
        // position rather than the one it first showed.
        linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OnLineListActivity.class);
                intent.putExtra("pid", mRedClassBean.getPid());
                intent.putExtra("title", mRedClassBean.getName());
                intent.putExtra("type", mRedClassBean.getAbout());
                intent.putExtra("strPic", strPic);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
