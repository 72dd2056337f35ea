/*
 * Lets the user pick months to pay dues for from a list of PayPartyBean entries. Each row shows a
 * month number and, on tap, toggles between an unselected icon and a red marker. The adapter
 * tracks picked positions in intList and their count in intMonth, and reports the new count
 * through the UpData callback after every tap.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.PayPartyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴纳党费月份页面
 */
public class MonthAdapter extends BaseAdapter {

    private Context mContext;
    private List<PayPartyBean> payList;
    /**
     * Receives the selected-month count after each toggle. It must be non-null, since the click
     * handler calls it without a check.
     */
    private UpData mUpData;
    /**
     * Positions, not months, are stored, so the selection refers to rows of payList and is not
     * adjusted if that list changes.
     */
    private List<Integer> intList = new ArrayList<>();
    /**
     * Counter kept alongside intList and changed by one per tap. For example, tapping rows 0 and 2
     * gives 2, and tapping row 0 again gives 1.
     */
    private int intMonth = 0;

    public MonthAdapter(Context context, List<PayPartyBean> mPayList, UpData upData) {
        mContext = context;
        payList = mPayList;
        mUpData = upData;
    }

    @Override
    public int getCount() {
        return payList == null ? 0 : payList.size();
    }

    @Override
    public Object getItem(int position) {
        return payList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_month, null);
        }
        final RelativeLayout relative_point = convertView.findViewById(R.id.relative_point);
        final ImageView imButton = convertView.findViewById(R.id.image_view);
        final ImageView image_red = convertView.findViewById(R.id.image_red);
        final TextView tvMonth = convertView.findViewById(R.id.tv_month);
        // Appending "" turns the month into text, so setText takes the string overload rather than
        // one that reads an int as a resource id.
        tvMonth.setText(payList.get(position).getMonth() + "");
        // A reused row view may show another month's state, so it is set from intList.
        boolean selected = intList.contains(position);
        imButton.setVisibility(selected ? View.GONE : View.VISIBLE);
        image_red.setVisibility(selected ? View.VISIBLE : View.GONE);
        tvMonth.setTextColor(selected ? Color.WHITE : Color.BLACK);
        relative_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intList holds the selected positions; imButton visible means unselected.
                // Selecting shows the red marker with white text and adds one. Deselecting
                // reverses it and subtracts one.
                if (imButton.getVisibility() == View.VISIBLE) {
                    imButton.setVisibility(View.GONE);
                    image_red.setVisibility(View.VISIBLE);
                    tvMonth.setTextColor(Color.WHITE);
                    intMonth = intMonth + 1;
                    intList.add(position);
                } else {
                    imButton.setVisibility(View.VISIBLE);
                    image_red.setVisibility(View.GONE);
                    tvMonth.setTextColor(Color.BLACK);
                    intMonth = intMonth - 1;
                    // Integer.valueOf makes remove delete the matching position value. remove(int)
                    // would remove by index instead: removing position 2 from [0, 2] would throw
                    // an index-out-of-range exception.
                    intList.remove(Integer.valueOf(position));
                }
                mUpData.getMonth(intMonth);
            }
        });
        return convertView;
    }

    /**
     * Implemented by the screen that hosts the month list; getMonth receives the current count of
     * selected rows, not a month number.
     */
    public interface UpData {
        void getMonth(int intMonth);
    }
}
