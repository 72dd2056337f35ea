/*
 * Stand-in for the list-adapter library's item click listener, which no registry serves here:
 * a touch listener on the RecyclerView that reports a tap on an item with its adapter position.
 */
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            int position = child == null ? RecyclerView.NO_POSITION
                                    : recyclerView.getChildAdapterPosition(child);
                            // The position handed on is the RecyclerView's raw adapter position.
                            // The library's click listener skips header and footer views and
                            // subtracts the header count, which this stub does not do.
                            if (position != RecyclerView.NO_POSITION
                                    && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                                onSimpleItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                            }
                            return false;
                        }
                    });
        }
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
