/*
 * A BaseAdapter that lists branch stories from BranchStoryBeans: each row shows a cover image and
 * a name, and a tap on the row opens WebNewsActivity on a details page for that story. Rows are
 * recycled through convertView, and item_party_com is inflated only when none is supplied.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.WebNewsActivity;
import com.yt.partybuilding.beans.BranchStoryBeans;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class PartyComAdapter extends BaseAdapter {
    private Context mContext;
    private List<BranchStoryBeans> mBranchList;

    public PartyComAdapter(Context context, List<BranchStoryBeans> mBranchStoryList) {
        mContext = context;
        mBranchList = mBranchStoryList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index the list without a check, so they
        // rely on this count.
        return mBranchList == null ? 0 : mBranchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBranchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BranchStoryBeans mBranchStoryBeans=mBranchList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_party_com, null);
        }
        ImageView image_view = convertView.findViewById(R.id.image_view);
        TextView text_com = convertView.findViewById(R.id.text_com);
        LinearLayout linear_com = convertView.findViewById(R.id.linear_com);
        if(null!=mBranchStoryBeans){
            // The image is loaded only when a path exists, and an empty or null path skips the
            // Glide call entirely.
            if(!TextUtils.isEmpty(mBranchStoryBeans.getImage())){
                GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + mBranchStoryBeans.getImage(),image_view);
            }

            text_com.setText(mBranchStoryBeans.getName());
            // The listener is set again on every bind, so a recycled row opens the story it
            // currently shows, which is captured in the final local variable.
            linear_com.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, WebNewsActivity.class);
                    // The screen title is fixed; the URL is BASE_URL plus the branch-details JSP
                    // with the story id appended as the id query value, so an id of 42 ends the
                    // URL in ?id=42.
                    intent.putExtra("TITLE", "故事详情");
                    intent.putExtra("INTENT_EXTRA_URL", AppConfig.BASE_URL + "jsp/partyOnline/branchDetails.jsp?id="+mBranchStoryBeans.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
