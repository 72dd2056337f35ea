/*
 * Builds an office approval screen with four tabbed fragments in a ViewPager and a title-bar
 * button that opens SponsorActivity. onCreate binds the title views and finds the pager and
 * navigation bar by id. It then builds the fragment list in the same order as titles and hands
 * titles and pager to the bar. When the bar reports a selected tab, the pager moves to that index,
 * and onClick handles the back and launch buttons.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ViewPagerAdapter;
import com.yt.partybuilding.fragment.AlreadyApproveFragment;
import com.yt.partybuilding.fragment.ApproveStartFragment;
import com.yt.partybuilding.fragment.AwaitApproveFragment;
import com.yt.partybuilding.fragment.MemberSponsorFragment;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class OfficeApproveActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public Activity getActivity() {
        return this;
    }

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.title_right_tv)
    RelativeLayout title_right_tv;//页面右侧布局控件
    @BindView(R.id.title_right_name)
    TextView title_right_name;//页面右侧功能按钮
    /**
     * Not bound by annotation, so the binding class leaves these alone; onCreate assigns them with
     * findViewById after setContentView.
     */
    ViewPager viewpager;
    NavitationFollowScrollLayout native_bar;
    private ViewPagerAdapter viewPagerAdapter;
    private Context mContext;

    /**
     * Entry i labels fragments.get(i), so the two lists must keep the same length and order.
     */
    private String[] titles = {"待审批", "已办理", "历史办公","我发起的"};
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // Kept to build the Intent in onClick, where this would refer to the listener.
        this.mContext = this;
        viewpager = findViewById(R.id.viewpager);
        native_bar = findViewById(R.id.native_bar);
        title_left.setOnClickListener(this);

        // Shows the right-hand title area so the launch button is visible.
        title_right_tv.setVisibility(View.VISIBLE);
        title_context.setText("办公审批");
        title_right_name.setText("发起");
        title_right_name.setOnClickListener(this);

        fragments = new ArrayList<>();
        // Added in the order of the four titles above.
        fragments.add(new AwaitApproveFragment());
        fragments.add(new AlreadyApproveFragment());
        fragments.add(new ApproveStartFragment());
        fragments.add(new MemberSponsorFragment());
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(viewPagerAdapter);

        // Passes the titles, the pager and the bar's colour and size values; the bar itself draws
        // the tabs.
        native_bar.setViewPager(this, titles, viewpager, R.color.text_black, R.color.light_red, 16, 16, 12, true, R.color.text_black, 0, 15, 15, 100);
        native_bar.setNavLine(this, 3, R.color.light_red);

        native_bar.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every listed case moves the pager to the reported index; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        viewpager.setCurrentItem(position);
                        break;
                    case 1:
                        viewpager.setCurrentItem(position);
                        break;
                    case 2:
                        viewpager.setCurrentItem(position);
                        break;
                    case 3:
                        viewpager.setCurrentItem(position);
                        break;

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the two clicks registered in onCreate: back finishes this screen through
        // AppManager, and the right-hand button starts SponsorActivity.
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(OfficeApproveActivity.this);
                break;
            case R.id.title_right_name:
                Intent intent = new Intent(mContext, SponsorActivity.class);
                startActivity(intent);
                break;
        }
    }
}
