/*
 * Adapter for a member list expected to be sorted by sortLetters. Each row shows a round avatar, a
 * name and a call button, and the first row of each letter group also shows the letter. getView
 * asks getSectionForPosition for the row's first character and getPositionForSection for where
 * that character first appears; the two match only on a group's first row. A tap on the call
 * button passes that row's Status to the BtnMobile given to the constructor.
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

/**
 * 党员列表(按首字母排好序): 字母标题、头像、姓名和拨号按钮
 */
public class PartyMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<Status> mList;
    private BtnMobile mBtnMobile;

    /**
     * 点击拨号, 电话号码在 getType()
     */
    public interface BtnMobile {
        void getMobilePermission(Status entityStatus);
    }

    public PartyMemberAdapter(Context context, List<Status> list, BtnMobile btnMobile) {
        mContext = context;
        mList = list;
        mBtnMobile = btnMobile;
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
        final Status mStatus = mList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_party_member, null);
        }
        TextView tv_letter = convertView.findViewById(R.id.tv_letter);
        ImageView im_member = convertView.findViewById(R.id.im_member);
        TextView tv_member_name = convertView.findViewById(R.id.tv_member_name);
        TextView tv_mobile = convertView.findViewById(R.id.tv_mobile);

        // 每个字母的第一项显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Only a group's first row gets here: with letters A, A, B, row 1 gives 'A', first
            // found at 0, so its header stays hidden; row 2 gives 'B', first found at 2, so its
            // header shows.
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(mStatus.getSortLetters());
        } else {
            // Both branches set visibility because a recycled row may still show a header from an
            // earlier position.
            tv_letter.setVisibility(View.GONE);
        }
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + mStatus.getImg(), im_member);
        tv_member_name.setText(mStatus.getUserName());
        // A new listener is set on every call, so a recycled row passes the member it now shows,
        // not the one it was built for.
        tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMobile.getMobilePermission(mStatus);
            }
        });
        return convertView;
    }

    /**
     * 某字母第一次出现的位置, 没有则 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each row costs up to mList.size() comparisons.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // The section is the first character's code; sortLetters must be non-null and non-empty or
        // this throws.
        return mList.get(position).getSortLetters().charAt(0);
    }
}
