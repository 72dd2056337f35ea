/*
 * Shows a swipeable intro of three layouts that are inflated once up front and served by an inner
 * PagerAdapter, with two dot images updated on each page change. The starting intent's text extra
 * decides where the exit click goes: with the value one it opens LoginActivity, otherwise the
 * screen just finishes. The status bar is tinted the same way as on the main screen.
 */
package com.yt.partybuilding.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首航页
 */
public class NavigatorActivity extends AppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.v_dot1)
    ImageView dot1;
    @BindView(R.id.v_dot2)
    ImageView dot2;
    /**
     * Set only when the intent has extras; otherwise it stays null, which goMainActivity treats
     * like any value other than one.
     */
    private String text;
    private ImageView[] images;
    private MyViewPagerAdapter myAdapter;
    /**
     * Page layouts in display order; their count sets the page count through data.
     */
    private int[] imageResId = new int[]{
            R.layout.pager1,
            R.layout.pager2,
            R.layout.pager3,
    };
    private List<View> data = new ArrayList<>();
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigator);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        //Apply the mode if needed
        tintManager.setStatusBarDarkMode(false,this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            text = intent.getExtras().getString("text");
        }
        initView();
    }

    //状态栏颜色
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    private void initView() {
        // Indicator images by page index; there are two, so when page 2 is selected no dot matches
        // and both get the small icon.
        images = new ImageView[]{dot1, dot2,};

        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < imageResId.length; i++) {
            // Each page view is built once here and kept in data for the adapter to reuse.
            view = inflater.inflate(imageResId[i], null);
            data.add(view);
        }
        myAdapter = new MyViewPagerAdapter();
        viewpager.setAdapter(myAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < images.length; i++) {
                    if (i == position) {
                        images[i].setImageResource(R.mipmap.ic_arrow_big);
                    } else {
                        images[i].setImageResource(R.mipmap.ic_arrow_small);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //点击跳转
    public void goMainActivity(View v) {
        // Takes a View so it can act as a click handler. WelcomeActivity passes one on a first
        // run, so that path goes to login; any other value, or none, closes this screen and
        // returns to the caller.
        if("one".equals(text)){
            Intent intent = new Intent(NavigatorActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            finish();
        }

    }


    //ViewPager适配器
    public final class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Uses the overloads that take a View container. The prebuilt page is added at child
            // position 0, and the view itself is returned as the page key, which isViewFromObject
            // compares by identity.
            ViewPager viewpager = ((ViewPager) container);
            viewpager.addView(data.get(position), 0);
            return data.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ViewPager vp = ((ViewPager) container);
            // Only detaches the view; it stays in data, so instantiateItem can add the same
            // instance again.
            vp.removeView(data.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
