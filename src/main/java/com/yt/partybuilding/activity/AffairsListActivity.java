/*
 * Shows a paged, pull-to-refresh list of items for the policy id passed in the intent, loaded from
 * the THREECOURSELIST endpoint. Each onResume rebuilds the list and adapter and fetches page 1. A
 * refresh resets to page 1, and a load-more request advances the page before fetching; failed
 * requests step the page back. Every page is appended to mAffairsList, the list handed to the
 * adapter, followed by notifyDataSetChanged. The adapter calls back getLocation, which checks
 * location permissions on API 23+ before opening AffairsDetailsActivity for that item.
 */
package com.yt.partybuilding.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.AffairsListAdapter;
import com.yt.partybuilding.beans.AffairsBeans;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.GlidLoad;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Acts as the click, refresh and load-more listener and as the adapter's AffUpDate callback, so
 * all list events return to this activity.
 */
public class AffairsListActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AffairsListAdapter.AffUpDate {


    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Kept so the anonymous HTTP callbacks and intents can use the activity as context.
     */
    private Context mContext;
    private AffairsListAdapter mAdapter;
    private List<AffairsBeans> mAffairsList;
    /**
     * Read from shared preferences under "party_Id", defaulting to an empty string, and sent as
     * party_id in every list request.
     */
    private String prat_Id;
    /**
     * Intent extra: "3" makes getCourse request type "2", and any other value, including null,
     * requests type "1"; it is also passed to the adapter.
     */
    private String type;
    private String policy_img;
    private String policy_id;
    /**
     * Current 1-based page. It is raised before a load-more fetch and lowered again when that
     * fetch fails, so it always names the last page that was requested successfully.
     */
    private int page = 1;
    /**
     * Intent extra used as the screen title and passed to the adapter.
     */
    private String name = "";
    /**
     * Request code 3, passed to requestPermissions in getLocation.
     */
    private int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affairs);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        mContext = this;
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        type = getIntent().getStringExtra("type");
        policy_id = getIntent().getStringExtra("policy_id");
        policy_img = getIntent().getStringExtra("policy_img");
        name = getIntent().getStringExtra("name");
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + policy_img, image_view);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Resets the page to 1 and creates a new list before initAdapter. The new adapter is built
     * around this list, and the fetch it starts requests page 1.
     */
    private void initView() {
        page = 1;
        mAffairsList = new ArrayList<>();
        if (mAffairsList != null && mAffairsList.size() > 0)
            mAffairsList.clear();

        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(this);
        title_context.setText(name);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        //设置列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        // Passes this activity as the AffUpDate callback, which routes the adapter's getLocation
        // calls back here.
        mAdapter = new AffairsListAdapter(this, mAffairsList, type, name, this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // The fetch starts after setAdapter, so the response always has an adapter to notify.
        getCourse();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void getLocation(AffairsBeans item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int findPermission = checkSelfPermission(ACCESS_FINE_LOCATION);
                int coarsePermission = checkSelfPermission(ACCESS_COARSE_LOCATION);
                if (findPermission != PackageManager.PERMISSION_GRANTED || coarsePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                } else {
                    Intent intent = new Intent(mContext, AffairsDetailsActivity.class);
                    intent.putExtra("Id", item.getCid());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("issign", item.getIssign());
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtils.show(mContext, "权限操作失败");
            }
        } else {
            Intent intent = new Intent(mContext, AffairsDetailsActivity.class);
            intent.putExtra("Id", item.getCid());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("issign", item.getIssign());
            mContext.startActivity(intent);
        }
    }


    /**
     * Builds paraJson with type, pid, party_id, page and a fixed pageSize of 10, posts it as the
     * single "paraJson" form entry, and merges the reply into mAffairsList.
     */
    private void getCourse() {

        JSONObject object = new JSONObject();
        try {
            if ("3".equals(type))
                object.put("type", "2");
            else
                object.put("type", "1");
            object.put("pid", policy_id);
            object.put("party_id", prat_Id);
            object.put("page", page);
            // Page size 10 must stay in step with the "fewer than 10" last-page check in
            // onSuccess.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.THREECOURSELIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("三会一课列表/组织生活列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is treated as success. In that case "message" holds either
                    // the fixed no-data text or an array of items.
                    if ("30".equals(code)) {
                        // The no-data text returns early and skips the refresh check at the end.
                        // On page 1 it shows a toast and stops the spinner here. On later pages it
                        // returns silently.
                        if ("暂无数据".equals(message)) {
                            if (page == 1) {
                                ToastUtils.show(mContext, message);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            return;
                        } else {
                            // getJSONArray throws if "message" is any other plain string. The
                            // catch below only prints the exception.
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    AffairsBeans mBean = new AffairsBeans();
                                    // getString throws if an item lacks any of these six keys. The
                                    // remaining items are then skipped, and rows already added
                                    // stay in the list without a notify.
                                    mBean.setCid(object.getString("cid"));
                                    mBean.setTitle(object.getString("title"));
                                    mBean.setContent(object.getString("content"));
                                    mBean.setTime(object.getString("time"));
                                    mBean.setCount(object.getString("count"));
                                    mBean.setIssign(object.getString("issign"));
                                    mAffairsList.add(mBean);
                                }
                                // A short page marks the end. For example, 7 items calls
                                // loadMoreEnd. Exactly 10 items keeps load-more enabled, and if
                                // the next page is empty, the branch at 218 or the no-data case
                                // ends it.
                                if (worksArray.length() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // On any other code it shows the server message, marks load-more as failed
                        // and steps the page back. For example, a failed page 3 resets page to 2,
                        // so the next load-more requests 3 again.
                        ToastUtils.show(getActivity(), message);
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only page-1 fetches come from resume or refresh, so only they stop the
                    // refresh spinner.
                    if (page == 1)
                        mSwipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mAffairsList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mAdapter.loadMoreComplete();
        getCourse();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getCourse();
    }


    /**
     * Requests one banner of Type "5" and loads each returned banner_img into the header image,
     * replacing the policy image. Errors are ignored, and the current image stays.
     */
    private void getBannerPic() {

        JSONObject object = new JSONObject();
        try {
            object.put("page", "1");
            object.put("pageSize", "1");
            object.put("Type", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.BANNERLISTBYTYPE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("图片", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            GlidLoad.SetImagView(getActivity(), AppConfig.BASE_URL + object.getString("banner_img"), image_view);
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
