/*
 * Horizontally scrolling title bar that tracks a ViewPager. The constructor nests a LinearLayout
 * subclass inside a HorizontalScrollView. setViewPager fills that row with one TextView per title,
 * optionally separated by divider views, makes each title jump the pager to its page, and
 * registers a page listener. The listener saves the pager's position and swipe fraction for the
 * row's dispatchDraw, which slides an indicator line between titles. On selection it restyles the
 * titles and scrolls the bar so the chosen one sits a fixed distance from the left edge, and it
 * passes every pager event to an optional outside listener.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随ViewPager滑动的可滚动导航栏
 */
public class NavitationFollowScrollLayout extends RelativeLayout {
    /**
     * Owns the bar's horizontal scrolling; its only child is mTitleLayout.
     */
    private HorizontalScrollView mScrollView;
    private TitleLayout mTitleLayout;
    /**
     * Titles in page order, so index i matches pager page i. Dividers are kept only in
     * mTitleLayout, so its child indices differ from these when dividers are shown.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private OnNaPageChangeListener mOnNaPageChangeListener;
    private int mUnselectedColor;
    private int mSelectedColor;
    private float mUnselectedSize;
    private float mSelectedSize;
    /** 选中标题距导航栏左边的距离(px)，导航栏滚动时保持 */
    private int mFollowOffset;
    /**
     * Page the pager last reported scrolling from. dispatchDraw reads it together with
     * mPositionOffset, the 0 to 1 fraction of the way to the next page.
     */
    private int mCurrentPosition;
    private float mPositionOffset;
    /**
     * Indicator height in px. It stays 0 until setNavLine is called, and no line is drawn while it
     * is 0.
     */
    private int mLineHeight;
    private Paint mLinePaint = new Paint();

    public NavitationFollowScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the title row to the bar's full width when the titles together are narrower.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleLayout = new TitleLayout(context);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mTitleLayout, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化导航栏
     *
     * @param titles            标题
     * @param viewPager         跟随的ViewPager
     * @param unselectedColor   未选中标题颜色
     * @param selectedColor     选中标题颜色
     * @param unselectedSize    未选中标题字号(sp)
     * @param selectedSize      选中标题字号(sp)
     * @param titlePadding      标题左右内边距(dp)
     * @param showSplit         标题间是否显示分割线
     * @param splitColor        分割线颜色
     * @param splitWidth        分割线宽度(dp)
     * @param splitTopMargin    分割线上边距(dp)
     * @param splitBottomMargin 分割线下边距(dp)
     * @param followOffset      滚动时选中标题距左边的距离(dp)
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager,
                             int unselectedColor, int selectedColor, float unselectedSize, float selectedSize,
                             int titlePadding, boolean showSplit, int splitColor, float splitWidth,
                             float splitTopMargin, float splitBottomMargin, int followOffset) {
        // The colour arguments are resource ids, resolved here to colour values.
        mUnselectedColor = ContextCompat.getColor(context, unselectedColor);
        mSelectedColor = ContextCompat.getColor(context, selectedColor);
        mUnselectedSize = unselectedSize;
        mSelectedSize = selectedSize;
        mFollowOffset = dp2px(followOffset);
        // Clears earlier titles and dividers, so calling this again rebuilds the bar instead of
        // appending to it.
        mTitleLayout.removeAllViews();
        mTitleViews.clear();
        for (int i = 0; i < titles.length; i++) {
            // A divider goes before every title except the first, so n titles get n - 1 dividers.
            if (showSplit && i > 0) {
                View split = new View(context);
                split.setBackgroundColor(ContextCompat.getColor(context, splitColor));
                LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(
                        dp2px(splitWidth), LayoutParams.MATCH_PARENT);
                splitParams.topMargin = dp2px(splitTopMargin);
                splitParams.bottomMargin = dp2px(splitBottomMargin);
                mTitleLayout.addView(split, splitParams);
            }
            // Final copy of the loop index, so each click handler keeps its own page.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp2px(titlePadding), 0, dp2px(titlePadding), 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            mTitleLayout.addView(textView, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitleViews.add(textView);
        }
        // Starts at the pager's current page with no swipe fraction, so the first draw puts the
        // line under that title.
        mCurrentPosition = viewPager.getCurrentItem();
        mPositionOffset = 0;
        updateTitles(mCurrentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every swipe step. Only the row is redrawn, because dispatchDraw computes
                // the line from these two fields.
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                mTitleLayout.invalidate();
                if (mOnNaPageChangeListener != null) {
                    mOnNaPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Restyling and scrolling happen once per selected page rather than on each scroll
                // step.
                updateTitles(position);
                if (mOnNaPageChangeListener != null) {
                    mOnNaPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnNaPageChangeListener != null) {
                    mOnNaPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 设置选中标题下方的指示线
     *
     * @param height   高度(dp)
     * @param colorRes 颜色
     */
    public void setNavLine(Context context, int height, int colorRes) {
        // Invalidates at once so a new height or colour shows without waiting for a page event.
        mLineHeight = dp2px(height);
        mLinePaint.setColor(ContextCompat.getColor(context, colorRes));
        mTitleLayout.invalidate();
    }

    public void setOnNaPageChangeListener(OnNaPageChangeListener listener) {
        mOnNaPageChangeListener = listener;
    }

    /** 改变标题颜色字号，并滚动导航栏使选中标题可见 */
    private void updateTitles(int position) {
        // Every title is restyled, which returns the previously selected one to the unselected
        // colour and size.
        for (int i = 0; i < mTitleViews.size(); i++) {
            TextView textView = mTitleViews.get(i);
            textView.setTextColor(i == position ? mSelectedColor : mUnselectedColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? mSelectedSize : mUnselectedSize);
        }
        // Skips the scroll when the page index has no title, as happens when the pager has more
        // pages than titles.
        if (position >= 0 && position < mTitleViews.size()) {
            final TextView selected = mTitleViews.get(position);
            // Posted so it runs after pending layout, when getLeft reflects the resized titles.
            // For example, a title at 300 px with a 48 px offset scrolls the bar to 252.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(selected.getLeft() - mFollowOffset, 0);
                }
            });
        }
    }

    /**
     * Truncates toward zero. For example, 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** 标题容器，在当前标题下方画指示线，随ViewPager滑动移动 */
    private class TitleLayout extends LinearLayout {

        TitleLayout(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first so the line lies over them along the row's bottom edge.
            super.dispatchDraw(canvas);
            if (mLineHeight <= 0 || mCurrentPosition < 0 || mCurrentPosition >= mTitleViews.size()) {
                return;
            }
            TextView current = mTitleViews.get(mCurrentPosition);
            float left = current.getLeft();
            float right = current.getRight();
            // Mid-swipe, both edges move linearly toward the next title's edges. With the current
            // title at 0 to 100, the next at 120 to 260 and an offset of 0.5, the line spans 60 to
            // 180.
            if (mPositionOffset > 0 && mCurrentPosition + 1 < mTitleViews.size()) {
                TextView next = mTitleViews.get(mCurrentPosition + 1);
                left += (next.getLeft() - left) * mPositionOffset;
                right += (next.getRight() - right) * mPositionOffset;
            }
            canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mLinePaint);
        }
    }

    /**
     * Mirrors ViewPager.OnPageChangeListener; the listener set up in setViewPager forwards each
     * pager event to it unchanged.
     */
    public interface OnNaPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
