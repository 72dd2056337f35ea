/*
 * Builds a home screen that combines fixed menus with server-fed content: a title bar with a
 * message button, two icon grids, a four-tab news pager, a top banner, a bottom picture strip, a
 * list of outstanding deeds and a grid of branch stories. The first time a view is created,
 * onCreateView inflates the layout and binds the views, and then initView sets up layouts and
 * listeners and starts four POST requests. Each response counts as a success only when its "code"
 * is "30". In that case its "message" array is parsed into a list owned by this fragment, and the
 * list is attached to an adapter or the adapter is notified. Otherwise the "message" text is shown
 * as a toast. No request clears its list before appending to it.
 */
package com.yt.partybuilding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.BranchActivity;
import com.yt.partybuilding.activity.LightenWishActivity;
import com.yt.partybuilding.activity.MessageNActivity;
import com.yt.partybuilding.activity.OrganizationLifeActivity;
import com.yt.partybuilding.activity.PartyMapActivity;
import com.yt.partybuilding.activity.PolicyAdvocacyActivity;
import com.yt.partybuilding.activity.RedClassActivity;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.adapter.LeadingAdapter;
import com.yt.partybuilding.adapter.PartyComAdapter;
import com.yt.partybuilding.adapter.PicAdapter;
import com.yt.partybuilding.adapter.ViewPagerAdapter;
import com.yt.partybuilding.beans.BranchStoryBeans;
import com.yt.partybuilding.beans.StarsShineBeans;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.BannerLayout;
import com.yt.partybuilding.view.FullLinearLayout;
import com.yt.partybuilding.view.GlideImageLoader;
import com.yt.partybuilding.view.MultiGridView;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */
public class ActivityFragment extends BaseFragment implements View.OnClickListener {


    /**
     * 顶部
     */
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.title_right_tv)
    RelativeLayout title_right_tv;
    @BindView(R.id.im_notice)
    ImageView im_notice;
    /**
     * 功能宫格
     */
    @BindView(R.id.grid_view_works)
    MultiGridView grid_view_works;
    /**
     * 新闻分类
     */
    @BindView(R.id.party_native_bar)
    NavitationFollowScrollLayout party_native_bar;
    @BindView(R.id.party_viewpager)
    ViewPager party_viewpager;
    /**
     * Filled by getViewPager with one page per entry of titles, in the same order, so page i shows
     * titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Serves both as the tab labels and as the argument for each news page, and its order must
     * match the index mapping in onPageSelected.
     */
    private String[] titles = {"中央动态","省级新闻", "市级资讯","雁塔动态"};

    /**
     * 支部故事
     */
    @BindView(R.id.grid_view_com)
    MultiGridView grid_view_com;
    /**
     * 支部活动
     */
    @BindView(R.id.grid_view_branch)
    MultiGridView grid_view_branch;

    /**
     * Grid adapters backed by data_list and branchList, which initWorks and initBranch build
     * before creating them.
     */
    private SimpleAdapter adapter,adapterBranch;
    private List<Map<String, Object>> data_list,branchList;
    /**
     * Parallel to text: getData pairs images[i] with text[i], and the click handler in initWorks
     * relies on this order, so 0 is the red class and 5 is the service page.
     */
    private int[] images = {R.mipmap.ic_open, R.mipmap.ic_publicity, R.mipmap.ic_zs, R.mipmap.ic_map, R.mipmap.ic_wxy,
            R.mipmap.ic_fw};
    private String[] text = {"红色课堂", "政策宣传", "党务知识", "党建地图", "点亮微心愿", "为您服务"};
    /**
     * Parallel to text_branch, three entries long, and ordered to match the click handler in
     * initBranch.
     */
    private int[] imagesBranch = {R.mipmap.ic_life, R.mipmap.ic_s_work, R.mipmap.branch_story};
    private String[] text_branch = {"支部活动", "三会一课", "支部信息"};

    //轮播图 上部
    private List<String> picTopList = new ArrayList<>();
    @BindView(R.id.sup_banner)
    BannerLayout sup_banner;

    /**
     * Holds the title of the selected news tab and starts at the first title, matching page 0.
     */
    private String type = "中央动态";

    //底部图片展示
    @BindView(R.id.recycle_pic)
    RecyclerView recycle_pic;
    private PicAdapter mPicAdapter;
    /**
     * PicAdapter receives this same list, so getPicData only appends to it and notifies the
     * adapter.
     */
    private List<Status> picBottomList = new ArrayList<>();

    //优秀事迹
    private LeadingAdapter mLeadingAdapter;
    /**
     * Filled by getLeadingData, which then wraps it in a new LeadingAdapter.
     */
    private List<StarsShineBeans> mStarsShineList = new ArrayList<>();
    @BindView(R.id.recycle_works)
    RecyclerView recycle_works;
    //党委活动adapter
    private PartyComAdapter mPartyComAdapter;
    /**
     * Filled by getBranchStoryData, which then wraps it in a new PartyComAdapter.
     */
    private List<BranchStoryBeans> mBranchStoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class returns a view, the cached rootView is returned unchanged, so
        // binding, listeners and network requests run only when a new view is inflated.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        // A null parent means the root layout's own layout params are not resolved against a
        // container here.
        rootView = inflater.inflate(R.layout.fragment_activity, null);
        // Must come before initView, because initView dereferences every bound field.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        title_left.setVisibility(View.GONE);
        title_context.setText("雁塔智慧党建");
        title_right_tv.setVisibility(View.VISIBLE);
        im_notice.setVisibility(View.VISIBLE);
        title_right_tv.setOnClickListener(this);
        // Horizontal strip whose own scrolling is turned off.
        FullLinearLayout mFLayoutActivity = new FullLinearLayout(getActivity(), LinearLayoutManager.HORIZONTAL);
        mFLayoutActivity.setScrollEnabled(false);
        mFLayoutActivity.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_pic.setLayoutManager(mFLayoutActivity);

        // The final orientation comes from the later setOrientation call, which is HORIZONTAL.
        FullLinearLayout mFLayoutParty = new FullLinearLayout(getActivity(), LinearLayoutManager.VERTICAL);
        mFLayoutParty.setScrollEnabled(false);
        mFLayoutParty.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_works.setLayoutManager(mFLayoutParty);
        //轮播图
        sup_banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        party_native_bar.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the tab index onto the same order as titles. Positions outside 0 to 3 leave
                // type unchanged, but the pager is still moved.
                if (position == 0) {
                    type = "中央动态";
                } else if (position == 1) {
                    type = "省级新闻";
                } else if (position == 2) {
                    type = "市级资讯";
                } else if (position == 3) {
                    type = "雁塔动态";
                }
                // Keeps the pager in step with the tab bar when a tab is selected.
                party_viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The requests are asynchronous, so their responses can arrive in any order, and each
        // response only touches its own list and view.
        getBannerPic();
        // Must run before any response for the picture strip arrives, because that callback calls
        // mPicAdapter.notifyDataSetChanged.
        getInitPic();

        getViewPager();
        initWorks();
        initBranch();
        getLeadingData();
        getBranchStoryData();

    }

    /**
     * 底部图片展示适配器
     **/
    private void getInitPic() {
        mPicAdapter = new PicAdapter(getActivity(), picBottomList);
        mPicAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycle_pic.setAdapter(mPicAdapter);
        // Started only after the adapter exists and is attached, so the callback's notify finds
        // it.
        getPicData();
    }

    /**
     * viewPager
     */
    private void getViewPager() {
        // Four titles give four ShanXiDailyFragment pages, each created with its own title.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ShanXiDailyFragment.newInstance(titles[i]));
        }
        // Uses the child fragment manager so the pages are nested inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        party_viewpager.setAdapter(viewPagerAdapter);
        // Hands the titles and the pager to the tab bar so that its tabs follow page changes.
        party_native_bar.setViewPager(getActivity(), titles, party_viewpager, R.color.text_black,
                R.color.red_view_line, 16, 16, 12, true,
                R.color.text_black, 0.0f, 15.0f, 15.0f, 100);
        party_native_bar.setNavLine(getActivity(), 3, R.color.red_view_line);

    }

    /**
     * 功能宫格
     **/
    private void initWorks() {
        // Replaced on every call, and getData appends the six fixed entries to it.
        data_list = new ArrayList<Map<String, Object>>();
        getData();
        // The "image" and "text" keys are bound to image_view and text_view in item_online_works.
        // An int value for an ImageView is treated as a drawable resource id.
        String[] from = {"image", "text"};
        int[] to = {R.id.image_view, R.id.text_view};
        adapter = new SimpleAdapter(getActivity(), data_list, R.layout.item_online_works, from, to);
        grid_view_works.setAdapter(adapter);
        grid_view_works.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 1 and 2 open the same screen, told apart only by policy_type "1" and
                // "2".
                if (i == 0) {
                    Intent intent = new Intent(getActivity(), RedClassActivity.class);
                    startActivity(intent);
                } else if (i == 1) {
                    Intent intent = new Intent(getActivity(), PolicyAdvocacyActivity.class);
                    intent.putExtra("policy_type", "1");
                    startActivity(intent);
                } else if (i == 2) {
                    Intent intent = new Intent(getActivity(), PolicyAdvocacyActivity.class);
                    intent.putExtra("policy_type", "2");
                    startActivity(intent);
                } else if (i == 3) {
                    Intent intent = new Intent(getActivity(), PartyMapActivity.class);
                    startActivity(intent);
                } else if (i == 4) {
                    Intent intent = new Intent(getActivity(), LightenWishActivity.class);
                    startActivity(intent);
                } else if (i == 5) {
                    Intent intent = new Intent(getActivity(), WisdomDetailActivity.class);
                    intent.putExtra("type", "8");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 支部生活
     **/
    private void initBranch() {
        // Replaced on every call, and getDataBranch appends the three fixed entries to it.
        branchList = new ArrayList<Map<String, Object>>();
        getDataBranch();
        String[] from = {"image", "text"};
        int[] to = {R.id.image_view, R.id.text_view};
        adapterBranch = new SimpleAdapter(getActivity(), branchList, R.layout.item_online_works, from, to);
        grid_view_branch.setAdapter(adapterBranch);
        grid_view_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 both open OrganizationLifeActivity with type "3" and "4",
                // while position 2 opens BranchActivity.
                if (i == 0) {
                    Intent intent = new Intent(getActivity(), OrganizationLifeActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else if (i == 1) {
                    Intent intent = new Intent(getActivity(), OrganizationLifeActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                } else if (i == 2) {
                    Intent intent = new Intent(getActivity(), BranchActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Appends without clearing, so a second call on the same list duplicates all six entries. It
     * reads text[i] for each index of images, so text must be at least as long as images.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < images.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", images[i]);
            map.put("text", text[i]);
            data_list.add(map);
        }
        return data_list;
    }

    /**
     * Same pattern for the branch grid: it appends three entries and needs text_branch to be at
     * least as long as imagesBranch.
     */
    public List<Map<String, Object>> getDataBranch() {
        for (int i = 0; i < imagesBranch.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", imagesBranch[i]);
            map.put("text", text_branch[i]);
            branchList.add(map);
        }
        return branchList;
    }


    @Override
    public void onClick(View v) {
        // Only title_right_tv has this fragment registered as its click listener, so every other
        // id falls through to default.
        switch (v.getId()) {
            //跳消息页面
            case R.id.title_right_tv:
                Intent intent = new Intent(getActivity(), MessageNActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getBannerPic() {

        // Asks for the first page of four banners of Type "4", with all values sent as strings.
        JSONObject object = new JSONObject();
        try {
            object.put("page", "1");
            object.put("pageSize", "4");
            object.put("Type", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object travels as one parameter named paraJson.
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.BANNERLISTBYTYPE, map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        Log.e("图片", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            // optString returns an empty string when "code" is absent, so such a
                            // reply takes the toast branch.
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                // On success "message" holds an array. If it does not, the
                                // JSONException is caught below and the banner is left without
                                // images.
                                JSONArray worksArray = json.getJSONArray("message");
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    // A banner_img of "a.jpg" becomes BASE_URL followed by
                                    // "a.jpg".
                                    picTopList.add(AppConfig.BASE_URL + object.getString("banner_img"));
                                }
                                // The loader is set before the URLs so that the banner has a
                                // loader when it receives them.
                                sup_banner.setImageLoader(new GlideImageLoader());
                                sup_banner.setViewUrls(picTopList);
                            } else {
                                // On failure, "message" is read as plain text and shown to the
                                // user.
                                ToastUtils.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            // Items parsed before the exception stay in picTopList, but the banner
                            // is not updated.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final String msg) {

                    }
                });
    }

    /**
     * 优秀事迹
     **/
    private void getLeadingData() {

        JSONObject object = new JSONObject();
        try {
            // Asks for the first page of up to ten entries.
            object.put("page", 1);
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETQUERY, map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        Log.e("星光闪耀列表", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                JSONArray worksArray = json.getJSONArray("message");
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    StarsShineBeans mBean = new StarsShineBeans();
                                    // Each entry's xid becomes the bean id, alongside name, image
                                    // and address.
                                    mBean.setId(object.getString("xid"));
                                    mBean.setName(object.getString("name"));
                                    mBean.setImage(object.getString("image"));
                                    mBean.setAddress(object.getString("address"));
                                    mStarsShineList.add(mBean);
                                }
                                // A new adapter is built each time the request succeeds, replacing
                                // any earlier one on recycle_works.
                                mLeadingAdapter = new LeadingAdapter(getActivity(), mStarsShineList);
                                recycle_works.setAdapter(mLeadingAdapter);
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final String msg) {

                    }
                });
    }

    /**
     * 支部故事
     **/
    private void getBranchStoryData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", 1);
            // Asks for only the first two branch stories.
            object.put("pageSize", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETBRANCHSTORY, map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        Log.e("支部故事列表", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                JSONArray worksArray = json.getJSONArray("message");
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    BranchStoryBeans mBean = new BranchStoryBeans();
                                    // Copies the Branch_story_* keys into the bean. getString
                                    // throws if any key is missing, which stops the loop and skips
                                    // setting the adapter.
                                    mBean.setId(object.getString("Branch_story_id"));
                                    mBean.setImage(object.getString("Branch_story_img"));
                                    mBean.setContent(object.getString("Branch_story_text"));
                                    mBean.setDate(object.getString("Branch_story_date"));
                                    mBean.setName(object.getString("Branch_story_title"));
                                    mBranchStoryList.add(mBean);
                                }
                                mPartyComAdapter = new PartyComAdapter(getActivity(), mBranchStoryList);
                                // The grid gets its adapter only after every item in the array has
                                // parsed successfully.
                                grid_view_com.setAdapter(mPartyComAdapter);
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final String msg) {

                    }
                });
    }


    /**
     * 查询底部图片展示
     */
    private void getPicData() {
        // Sent with an empty parameter map.
        Map<String, Object> map = new ArrayMap<>();
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETPRETTYLIST, map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        Log.e("底部图片列表", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                JSONArray worksArray = json.getJSONArray("message");
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mBean = new Status();
                                    // The generic Status bean carries the news image, id and title
                                    // in its img, type and userName fields.
                                    mBean.setImg(object.getString("party_new_img"));
                                    mBean.setType(object.getString("party_new_id"));
                                    mBean.setUserName(object.getString("party_new_title"));
                                    picBottomList.add(mBean);
                                }
                                // The adapter was already attached in getInitPic and shares
                                // picBottomList, so a notify is enough to show the new items.
                                mPicAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final String msg) {

                    }
                });
    }
}
