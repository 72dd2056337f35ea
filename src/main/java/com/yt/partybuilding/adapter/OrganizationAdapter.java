/*
 * A plain BaseAdapter for organization entries: each Status supplies an image path, which is
 * loaded relative to BASE_URL, and a name. Views are recycled through convertView, so
 * item_organization is inflated only when no view is offered.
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
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class OrganizationAdapter extends BaseAdapter {
    private Context mContext;
    private List<Status> mOrgList;

    public OrganizationAdapter(Context context, List<Status> orgList) {
        mContext = context;
        mOrgList = orgList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly, so they
        // are only valid for positions below this count.
        return mOrgList == null ? 0 : mOrgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot rather than the organization when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Status mStatus = mOrgList.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the parent does not apply the layout attributes of the
            // item's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organization, null);
        }
        ImageView im = convertView.findViewById(R.id.image_view);
        TextView text_view = convertView.findViewById(R.id.text_view);
        if (null != mStatus) {
            //加载图片
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + mStatus.getImg(),im);

            //组织名称
            text_view.setText(mStatus.getText());
        }

        return convertView;
    }
}
