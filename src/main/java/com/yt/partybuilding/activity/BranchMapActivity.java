/*
 * Lists party organisations under one parent id, ten per page, with pull-to-refresh and load-more
 * paging, and lets the user drill into a child organisation. The parent id and title come from the
 * launching intent. getBranchData is the single request path for the first load, refresh,
 * load-more and item taps. The shared type flag decides what a reply means: in listing mode ("1")
 * rows are appended to mapList, while in drill-down mode ("2") a non-empty reply only opens a new
 * instance of this screen for the tapped organisation. The page counter is advanced before a
 * load-more request and rolled back when it fails.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.MapPartyAdapter;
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

public class BranchMapActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.map_branch_swipeLayout)
    SwipeRefreshLayout map_swipeLayout;
    @BindView(R.id.map_branch_recycle)
    RecyclerView map_recycle;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    private Context mContext;
    /**
     * Parent title and id from the intent; refresh and load-more reuse them, so they always query
     * the same parent.
     */
    private String userName, oid;
    /**
     * Page of the listing currently requested; drill-down requests ignore it and always send 1.
     */
    private int page = 1;
    private List<Status> mapList = new ArrayList<>();
    private MapPartyAdapter mMapPartyAdapter;
    /**
     * Request mode: "1" appends a page to this list, "2" probes a tapped child; each path that
     * ends a drill-down request sets it back to "1".
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_map);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        userName = getIntent().getStringExtra("userName");
        oid = getIntent().getStringExtra("oid");
        title_context.setText(userName);
        title_left.setOnClickListener(this);
        map_swipeLayout.setOnRefreshListener(this);
        map_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        map_recycle.setLayoutManager(new LinearLayoutManager(this));
        initBranchAdapter();
        // Tapping a row uses that row's tid as the child id and its userName as the next title;
        // the probe's rows are never added to this list.
        map_recycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看下属支部
                type = "2";
                getBranchData(mapList.get(position).getTid(), mapList.get(position).getUserName());
            }
        });

    }

    private void initBranchAdapter() {
        mMapPartyAdapter = new MapPartyAdapter(mContext, mapList);
        mMapPartyAdapter.setOnLoadMoreListener(this, map_recycle);
        mMapPartyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        map_recycle.setAdapter(mMapPartyAdapter);
        // First load of page 1, issued once the adapter and its load-more listener are attached.
        getBranchData(oid, userName);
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
    public void onRefresh() {
        // Clearing and notifying empties the screen before the reply arrives; resetting page to 1
        // and type to "1" makes the request a fresh listing even if a drill-down was pending.
        mapList.clear();
        mMapPartyAdapter.notifyDataSetChanged();
        page = 1;
        mMapPartyAdapter.loadMoreComplete();
        type = "1";
        getBranchData(oid, userName);
    }

    private void getBranchData(String oid, String userName) {
        JSONObject object = new JSONObject();
        try {
            // Example: while on page 3, a tap sends page 1 for the child and leaves page at 3 for
            // later load-more calls.
            object.put("page", "2".equals(type) ? 1 : page);
            object.put("pageSize", "10");
            object.put("oid", oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.ORGMAPINFO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党委/支部列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    //成功和失败只能判断code是否为30
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        if (worksArray != null && worksArray.length() > 0) {
                            // Inside this callback, oid and userName are the method's parameters,
                            // so the new screen receives the tapped child's id and name, not this
                            // screen's.
                            if ("2".equals(type)) {
                                Intent intent = new Intent(mContext, BranchMapActivity.class);
                                intent.putExtra("oid", oid);
                                intent.putExtra("userName", userName);
                                startActivity(intent);
                                type = "1";
                            } else {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mStatus = new Status();

                                    mStatus.setTid(object.getString("pid"));
                                    mStatus.setUserName(object.getString("name"));
                                    mStatus.setAddress(object.getString("address"));
                                    mStatus.setContent(object.getString("phone"));
                                    mStatus.setOrg_name(object.getString("scribe_name"));

                                    mapList.add(mStatus);
                                }
                                // Fewer than ten rows marks the last page: 7 rows ends loading for
                                // good, while exactly 10 keeps load-more enabled and may lead to
                                // one empty request that then calls loadMoreEnd.
                                if (worksArray.length() < 10) {
                                    mMapPartyAdapter.loadMoreEnd();
                                } else {
                                    mMapPartyAdapter.loadMoreComplete();
                                    mMapPartyAdapter.setEnableLoadMore(true);
                            }
                                mMapPartyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty drill-down reply means the child has no sub-branches: a
                            // toast tells the user and no screen opens.
                            if ("2".equals(type)) {
                                ToastUtils.show(getActivity(), "暂无下属支部");
                                type = "1";
                            } else {
                                mMapPartyAdapter.loadMoreEnd();
                            }
                        }


                    } else {
                        ToastUtils.show(getActivity(), message);
                        // On a non-30 code the page counter steps back so the next load-more asks
                        // for the same page again; a failed page 3 leaves page at 2, and the retry
                        // raises it back to 3.
                        mMapPartyAdapter.loadMoreFail();
                        if ("2".equals(type)) {
                            type = "1";
                        } else if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // The refresh spinner is stopped only on page-1 replies; a successful later
                    // page leaves it alone.
                    if (page == 1) {
                        map_swipeLayout.setRefreshing(false);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                // A network failure gets the same rollback as a non-30 code, but it always stops
                // the refresh spinner, whatever the page.
                ToastUtils.show(getActivity(), msg);
                map_swipeLayout.setRefreshing(false);
                mMapPartyAdapter.loadMoreFail();
                if ("2".equals(type)) {
                    type = "1";
                } else if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getBranchData(oid, userName);
    }
}
