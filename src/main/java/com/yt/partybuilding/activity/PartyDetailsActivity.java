/*
 * Shows a tabbed screen of three news pages, each a ShanXiDailyFragment built from one entry of
 * titles. onCreate binds the back button and title, looks up the ViewPager and the scrolling
 * navigation bar directly, and links bar selection to the pager. getViewPager then fills the
 * fragment list in the same order as titles and hands both the titles and the pager to the bar.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ViewPagerAdapter;
import com.yt.partybuilding.fragment.ShanXiDailyFragment;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

import java.util.ArrayList;
import java.util.List;

// 党建要闻
public class PartyDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView  title_context ;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Found with findViewById rather than bound, so the binding class neither sets nor clears
     * these two fields.
     */
    ViewPager viewpager;
    NavitationFollowScrollLayout  native_bar;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Order matters: fragment i is created from titles[i], so bar position i and pager page i show
     * the same tab.
     */
    private String[] titles = {"中央动态", "省级新闻", "市级资讯"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_detail);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        viewpager = findViewById(R.id.viewpager);
        native_bar = findViewById(R.id.native_bar);
        title_left.setOnClickListener(this);
        title_context.setText("党建要闻");
        // 导航栏选中时切换ViewPager页面
        native_bar.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        getViewPager();
    }

    private void getViewPager() {
        // Must run after the views and the listener are set up, because the bar is given the pager
        // and the titles here.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ShanXiDailyFragment.newInstance(titles[i]));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(viewPagerAdapter);

        // 初始化可滚动的导航栏
        native_bar.setViewPager(this, titles, viewpager, R.color.text_black, R.color.red_view_line, 16, 16, 12,
                true, R.color.text_black, 0.0f, 15f, 15f, 100);

        // 设置导航栏下方的指示条
        native_bar.setNavLine(this, 3, R.color.red_view_line);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }
}
