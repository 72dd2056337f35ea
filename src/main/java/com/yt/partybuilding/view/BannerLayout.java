/*
 * RelativeLayout holding a ViewPager filled by setViewUrls, with one ImageView per URL drawn by
 * the ImageLoader; a click reports that page's index to the listener. A main-thread Handler moves
 * to the next page every 3 seconds and wraps from the last page to the first, but only with more
 * than one page and while the view is attached. Each page change resets the timer, so a manual
 * swipe restarts the 3-second wait. Detaching cancels the timer and attaching starts it again.
 * setImageLoader must be called before setViewUrls.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yt.partybuilding.picture.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告栏
 */
public class BannerLayout extends RelativeLayout {
    /** 自动翻页间隔(毫秒) */
    private static final long AUTO_PLAY_DELAY = 3000;
    private ViewPager mViewPager;
    private ImageLoader mImageLoader;
    private OnBannerItemClickListener mOnBannerItemClickListener;
    /**
     * Replaced as a whole by setViewUrls; the auto-play task always reads the current list.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward, for example from index 2 of 3 to (2 + 1) % 3 = 0. It does not repost
     * itself; the resulting onPageSelected calls startAutoPlay, which schedules the next step.
     */
    private Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager fills the whole banner.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 每次换页后重新计时
                startAutoPlay();
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

    /**
     * 设置轮播图片地址，每个地址一页
     */
    public void setViewUrls(List<String> urls) {
        mImageViews = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // Final copy for the listener; the reported index is the URL's position in urls.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            // mImageLoader must already be set, or this call throws NullPointerException.
            mImageLoader.displayImage(getContext(), urls.get(i), imageView);
            mImageViews.add(imageView);
        }
        // A new adapter on each call swaps out all the old pages at once.
        mViewPager.setAdapter(new BannerAdapter(mImageViews));
        startAutoPlay();
    }

    private void startAutoPlay() {
        // Removing first keeps at most one task pending, so repeated calls do not stack timers.
        mHandler.removeCallbacks(mAutoPlayTask);
        // When the view is not attached nothing is posted; onAttachedToWindow starts the timer
        // later.
        if (mImageViews.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops a pending step from running on a detached view.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * Serves prebuilt views rather than creating them. A view can have only one parent, so
     * destroyItem must remove a page before instantiateItem adds it again.
     */
    private static class BannerAdapter extends PagerAdapter {
        private List<ImageView> mViews;

        BannerAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
