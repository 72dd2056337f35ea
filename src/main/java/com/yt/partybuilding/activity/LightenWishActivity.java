/*
 * Lists micro-wishes page by page, filtered by type, claim status and street, each chosen from its
 * own drop-down list. onCreate binds the views and wires the click, refresh and list layouts.
 * initAdapter then attaches a LightenWishAdapter over lightList and runs the first getLightData.
 * Opening a drop-down fills its list: types and streets come from the server, and the status list
 * is built from two fixed entries. The adapter of that list calls back getType, getClaim or
 * getStreet, which store the filter, reset to page 1 and fetch again. Refresh and load-more use
 * the same getLightData and share page, lightList and the three filter fields.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ClaimStatusAdapter;
import com.yt.partybuilding.adapter.LightenWishAdapter;
import com.yt.partybuilding.adapter.WishStreetAdapter;
import com.yt.partybuilding.adapter.WishTypeAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点亮微心愿
 */

public class LightenWishActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        WishTypeAdapter.TypeUpData, WishStreetAdapter.StreetUpData, ClaimStatusAdapter.ClaimUpData {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.relative_status)
    RelativeLayout relative_status;
    @BindView(R.id.relative_street)
    RelativeLayout relative_street;
    /**
     * Overlay shown together with whichever drop-down list is open; tapping it closes all of them.
     */
    @BindView(R.id.linear_list)
    RelativeLayout linear_list;
    @BindView(R.id.light_swipeLayout)
    SwipeRefreshLayout light_swipeLayout;
    @BindView(R.id.light_recycle)
    RecyclerView light_recycle;
    /**
     * Drop-down of wish types, filled by getTypeData each time it opens.
     */
    @BindView(R.id.recycle_top)
    RecyclerView recycle_top;
    /**
     * Drop-down of streets, filled by getStreetData each time it opens.
     */
    @BindView(R.id.recycle_street)
    RecyclerView recycle_street;
    /**
     * Drop-down of the two claim statuses, built locally in onClick.
     */
    @BindView(R.id.recycle_state)
    RecyclerView recycle_state;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_street)
    TextView tv_street;

    private Context mContext;
    private WishTypeAdapter mWishTypeAdapter;
    private WishStreetAdapter mWishStreetAdapter;
    private ClaimStatusAdapter mClaimStatusAdapter;
    private LightenWishAdapter mLightenWishAdapter;
    /**
     * 1-based page number; it is raised before each load-more request and lowered again when that
     * request fails.
     */
    private int page = 1;
    private List<Status> lightList;
    private List<Status> typeList = new ArrayList<>();
    private List<Status> statusList = new ArrayList<>();
    private List<Status> streetList = new ArrayList<>();
    /**
     * The three filters are sent with every list request, and an empty string means no filter.
     * type holds the chosen type text, state holds the chosen status label, and company holds the
     * oid of the chosen street.
     */
    private String type = "";
    private String state = "";
    private String company = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        mContext = this;
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_context.setText(R.string.light_wish);
        title_left.setOnClickListener(this);
        relative_type.setOnClickListener(this);
        relative_status.setOnClickListener(this);
        relative_street.setOnClickListener(this);
        linear_list.setOnClickListener(this);
        // lightList has to exist before initAdapter hands it to the adapter.
        lightList = new ArrayList<>();
        light_swipeLayout.setOnRefreshListener(this);
        light_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        light_recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle_top.setLayoutManager(new LinearLayoutManager(this));
        recycle_state.setLayoutManager(new LinearLayoutManager(this));
        recycle_street.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        mLightenWishAdapter = new LightenWishAdapter(mContext, lightList);
        mLightenWishAdapter.setOnLoadMoreListener(this, light_recycle);
        mLightenWishAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        light_recycle.setAdapter(mLightenWishAdapter);
        // Load-more is not switched off before this first request; it is only ended or completed
        // once the response arrives.
        getLightData();
    }

    private void getLightData() {
        JSONObject object = new JSONObject();
        try {
            // The all-categories label is sent as an empty type, so no type filter applies.
            // company gets the same treatment for the all-streets label, while state is always
            // sent as it is.
            if ("全部分类".equals(type)) {
                object.put("type", "");
            } else {
                object.put("type", type);
            }
            object.put("state", state);
            if ("全部街道".equals(company)) {
                object.put("company", "");
            } else {
                object.put("company", company);
            }
            object.put("page", page);
            // pageSize 10 matches the short-page test in onSuccess.
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.WISH_LIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("微心愿列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" means success, and then "message" holds the array of wishes; for
                    // any other code its string value is shown as a toast.
                    if ("30".equals(code)) {
                        JSONArray jsonActivity = json.getJSONArray("message");
                        // An empty array means the requested page has nothing. On page 1 a no-data
                        // toast is shown, and on later pages load-more simply ends.
                        if (jsonActivity != null && jsonActivity.length() > 0) {
                            for (int i = 0; i < jsonActivity.length(); i++) {
                                JSONObject object = jsonActivity.getJSONObject(i);
                                Status mStatusActivity = new Status();
                                mStatusActivity.setTid(object.getString("wish_id"));
                                mStatusActivity.setContent(object.getString("title"));
                                mStatusActivity.setUserName(object.getString("person_num"));
                                mStatusActivity.setHour(object.getString("time"));
                                mStatusActivity.setType(object.getString("state"));
                                lightList.add(mStatusActivity);
                            }
                            // For example, 10 rows keep load-more enabled for the next page, while
                            // 4 rows end it.
                            if (jsonActivity.length() < 10) {
                                mLightenWishAdapter.loadMoreEnd();
                            } else {
                                mLightenWishAdapter.loadMoreComplete();
                                mLightenWishAdapter.setEnableLoadMore(true);
                            }
                            mLightenWishAdapter.notifyDataSetChanged();
                        } else {
                            if (page == 1) {
                                ToastUtils.show(mContext, "暂无数据");
                            }
                            mLightenWishAdapter.loadMoreEnd();
                        }
                    } else {
                        ToastUtils.show(mContext, message);
                        mLightenWishAdapter.loadMoreFail();
                        // Undoes the increment from onLoadMoreRequested, so a retry asks for the
                        // same page; page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only a page-1 request can come from the swipe gesture, so a successful
                    // response stops the spinner only in that case.
                    if (page == 1) {
                        light_swipeLayout.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                // On a network error the spinner is stopped whatever the page is.
                light_swipeLayout.setRefreshing(false);
                mLightenWishAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.relative_type:
                // Each header toggles its own list. If the list is open, the list and the overlay
                // are hidden. Otherwise the overlay is shown, this list becomes visible and the
                // other two are made INVISIBLE, so only one list is showing.
                if (recycle_top.getVisibility() == View.VISIBLE) {
                    recycle_top.setVisibility(View.GONE);
                    linear_list.setVisibility(View.GONE);
                } else {
                    linear_list.setVisibility(View.VISIBLE);
                    recycle_street.setVisibility(View.INVISIBLE);
                    recycle_top.setVisibility(View.VISIBLE);
                    recycle_state.setVisibility(View.INVISIBLE);
                    // getTypeData appends to typeList, so the list is emptied first; without this,
                    // every opening would repeat the entries.
                    if (typeList != null && typeList.size() > 0) {
                        typeList.clear();
                    }
                    getTypeData();
                }
                break;
            case R.id.relative_status:
                if (recycle_state.getVisibility() == View.VISIBLE) {
                    recycle_state.setVisibility(View.GONE);
                    linear_list.setVisibility(View.GONE);
                } else {
                    linear_list.setVisibility(View.VISIBLE);
                    recycle_state.setVisibility(View.VISIBLE);
                    recycle_top.setVisibility(View.INVISIBLE);
                    recycle_street.setVisibility(View.INVISIBLE);
                    if (statusList != null && statusList.size() > 0) {
                        statusList.clear();
                    }
                    // The status choices are two fixed entries; the label the user picks comes
                    // back through getClaim and is sent as the state filter. A new adapter is set
                    // each time the list opens.
                    Status mStatus1 = new Status();
                    mStatus1.setUserName("已认领");
                    statusList.add(mStatus1);
                    Status mStatus2 = new Status();
                    mStatus2.setUserName("认领中");
                    statusList.add(mStatus2);
                    mClaimStatusAdapter = new ClaimStatusAdapter(mContext, statusList, this);
                    recycle_state.setAdapter(mClaimStatusAdapter);
                }
                break;
            case R.id.relative_street:
                if (recycle_street.getVisibility() == View.VISIBLE) {
                    recycle_street.setVisibility(View.GONE);
                    linear_list.setVisibility(View.GONE);
                } else {
                    // getStreetData appends to streetList, so the list is emptied before each
                    // fetch for the same reason as typeList.
                    if (streetList != null && streetList.size() > 0) {
                        streetList.clear();
                    }
                    linear_list.setVisibility(View.VISIBLE);
                    recycle_top.setVisibility(View.INVISIBLE);
                    recycle_street.setVisibility(View.VISIBLE);
                    recycle_state.setVisibility(View.INVISIBLE);
                    getStreetData();
                }
                break;
            case R.id.linear_list:
                // Tapping the overlay hides it and all three drop-downs at once.
                linear_list.setVisibility(View.GONE);
                recycle_top.setVisibility(View.GONE);
                recycle_street.setVisibility(View.GONE);
                recycle_state.setVisibility(View.GONE);
                break;
        }
    }

    //街道列表
    private void getStreetData() {
        JSONObject object = new JSONObject();
        try {
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.WISH_STREET_LIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("街道列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // Each street entry keeps its display name and its oid; when the street is
                        // picked, the oid, not the name, becomes the company filter.
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            mStatus.setText(object.getString("name"));
                            mStatus.setTid(object.getString("oid"));
                            streetList.add(mStatus);
                        }
                        // A new adapter is built for every response, with this activity as the
                        // receiver of the getStreet callback.
                        mWishStreetAdapter = new WishStreetAdapter(mContext, streetList, LightenWishActivity.this);
                        recycle_street.setAdapter(mWishStreetAdapter);
                    } else {
                        ToastUtils.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // On error only a toast is shown, and the drop-down stays open with whatever
                // streetList holds.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    //类型列表
    private void getTypeData() {
        JSONObject object = new JSONObject();
        try {
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.WISH_TYPE_LIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("类型列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // The overlay is made visible again when the type list arrives.
                        linear_list.setVisibility(View.VISIBLE);
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            // Only the type text of each entry is kept; it is passed back through
                            // getType and becomes the type filter.
                            mStatus.setType(object.getString("type"));
                            typeList.add(mStatus);
                        }
                        // A new adapter is built for every response, with this activity as the
                        // receiver of the getType callback.
                        mWishTypeAdapter = new WishTypeAdapter(mContext, typeList, LightenWishActivity.this);
                        recycle_top.setAdapter(mWishTypeAdapter);
                    } else {
                        ToastUtils.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Refresh keeps the current filters and only restarts from page 1 with an empty list.
        lightList.clear();
        mLightenWishAdapter.notifyDataSetChanged();
        page = 1;
        // Resets the adapter's load-more state before page 1 is requested again.
        mLightenWishAdapter.loadMoreComplete();
        getLightData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before fetching; getLightData appends to lightList and rolls page
        // back if the request fails.
        page++;
        getLightData();
    }

    //点击类型回调
    @Override
    public void getType(String mType) {
        // A filter change clears the rows shown and restarts at page 1, so rows from different
        // filters are not mixed. It then closes the overlay and the list the choice came from, and
        // fetches again.
        lightList.clear();
        mLightenWishAdapter.notifyDataSetChanged();
        page = 1;
        type = mType;
        tv_type.setText(mType);
        linear_list.setVisibility(View.GONE);
        recycle_top.setVisibility(View.GONE);
        getLightData();
    }

    //点击街道回调
    @Override
    public void getStreet(String text, String oid) {
        lightList.clear();
        mLightenWishAdapter.notifyDataSetChanged();
        page = 1;
        // The street's oid goes into the filter, while the header shows its name.
        company = oid;
        tv_street.setText(text);
        linear_list.setVisibility(View.GONE);
        recycle_street.setVisibility(View.GONE);
        getLightData();
    }

    //点击状态回调
    @Override
    public void getClaim(String userName) {
        lightList.clear();
        mLightenWishAdapter.notifyDataSetChanged();
        page = 1;
        // The chosen status label itself becomes the state filter and the header text.
        state = userName;
        tv_status.setText(userName);
        linear_list.setVisibility(View.GONE);
        recycle_state.setVisibility(View.GONE);
        getLightData();
    }
}
