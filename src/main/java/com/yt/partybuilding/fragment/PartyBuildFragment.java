/*
 * Shows a titled screen with three tabs, each a child fragment in a ViewPager under a scrolling
 * tab bar. On first view creation, initView hides the left title area, sets the title, makes tab
 * selection move the pager and calls getViewPager. getViewPager creates one fragment per entry of
 * titles and hands the fragments to the pager adapter and the titles to the tab bar.
 */
package com.yt.partybuilding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ViewPagerAdapter;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：党建
 */
public class PartyBuildFragment  extends BaseFragment {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.native_bar)
    NavitationFollowScrollLayout native_bar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    private Context mContext;
    /**
     * Filled once in getViewPager; its order must match titles, because selecting tab i shows page
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each title must equal one of the strings tested in getViewPager; a title with no match adds
     * no fragment, and every later page then lines up with the wrong tab.
     */
    private String []titles={"星光闪耀","支部故事","党代表风采"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class returns the cached rootView, so the fragments list
        // is filled only once and never duplicated.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.activity_party_detail,null);
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }
    private void initView(){
        title_left.setVisibility(View.GONE);
        title_context.setText(R.string.number_party);
        native_bar.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only selection is forwarded to the pager; the scroll callbacks below do nothing.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getViewPager();
    }
    private void getViewPager() {
        for (int i = 0; i < titles.length; i++) {
            final String title = titles[i];
            if ("星光闪耀".equals(title)){
                fragments.add(StarsShineFragment.newInstance(title));
            }else  if ("支部故事".equals(title)){
                fragments.add(BranchStoryFragment.newInstance(title));
            }else  if ("党代表风采".equals(title)){
                fragments.add(PartyMienFragment.newInstance(title));
            }
        }
        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows it.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(viewPagerAdapter);
        native_bar.setViewPager(getActivity(),titles, viewpager,
                R.color.text_black, R.color.red_view_line, 16, 16, 12, true,
                R.color.text_black,0,15,15,100);
        native_bar.setNavLine(getActivity(), 3, R.color.red_view_line);
    }

    /**
     * Resuming adds nothing beyond the base behaviour; the tabs are built only in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
