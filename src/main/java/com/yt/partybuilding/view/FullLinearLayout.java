/*
 * Linear layout manager for a list placed inside a ScrollView; its vertical scrolling can be
 * switched off so that the outer view takes the drag.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在ScrollView中的列表布局管理器，可禁用列表自身的纵向滑动
 */
public class FullLinearLayout extends LinearLayoutManager {
    private boolean mScrollEnabled = true;

    public FullLinearLayout(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal manager still can't scroll vertically when
        // scrolling is enabled.
        return mScrollEnabled && super.canScrollVertically();
    }
}
