/*
 * Shows a two-column grid of items fetched ten at a time, with pull-to-refresh and load-more
 * paging. onCreateView binds the views and reads the argument, initView sets up the refresh
 * control and grid, and initAdapter builds the adapter and click handler before issuing the first
 * request. onRefresh and onLoadMoreRequested both adjust the shared page counter and call getData.
 * getData's callback appends parsed items, sets the adapter's load-more state and steps page back
 * on failure.
 */
package com.yt.partybuilding.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.StarsShineDetilsActivity;
import com.yt.partybuilding.adapter.StarsShineAdapter;
import com.yt.partybuilding.beans.StarsShineBeans;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarsShineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /* 刷新控件 */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /* 适配器 */
    private StarsShineAdapter mAdapter;
    /**
     * List the adapter is built over; getData appends to it, onRefresh clears it, and item clicks
     * index into it.
     */
    private List<StarsShineBeans> mStarsShineBeans;

    private Context mContext;
    /**
     * 1-based page of the current request. onLoadMoreRequested raises it before requesting, and
     * failure paths lower it again but never below 1.
     */
    private int page = 1;
    private String url;

    public static Fragment newInstance(String url) {
        Bundle bundle = new Bundle();
        StarsShineFragment mStarsShineFragment = new StarsShineFragment();
        bundle.putString("urlString", url);
        mStarsShineFragment.setArguments(bundle);
        return mStarsShineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class's onCreateView returns a non-null view, the existing rootView is
        // returned and setup is skipped.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_stars_shine, null);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        url = bundle.getString("urlString");
        initView();
        return rootView;
    }


    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        /* recyclerView 设置 */
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initAdapter();
    }

    private void initAdapter() {
        mStarsShineBeans = new ArrayList<>();
        mAdapter = new StarsShineAdapter(mStarsShineBeans);
        // 上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // Load more stays off until a reply holds a full page of ten, so a short first page never
        // turns it on.
        mAdapter.setEnableLoadMore(false);

        // 条目点击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StarsShineDetilsActivity.class);
                // The clicked item's id is passed to the detail screen under the extra key xid.
                intent.putExtra("xid", mStarsShineBeans.get(position).getId());
                startActivity(intent);
            }
        });

        getData();
    }

    private void getData() {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("page", page);
            // The page size of 10 must match the threshold of 10 used in the callback to decide
            // whether more pages exist.
            jsonObject1.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求服务器，初始化首页页面
        Map<String, Object> params = new ArrayMap<>();
        params.put("paraJson", jsonObject1);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETQUERY, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("星光闪耀列表", "=============" + data);
                try {
                    JSONObject result = new JSONObject(data);
                    String code = result.optString("code");
                    String message = result.optString("message");
                    if ("30".equals(code)) {
                        if ("暂无数据".equals(message)) {
                            // The no-data reply ends paging, stops the refresh indicator and
                            // returns at once.
                            mAdapter.loadMoreEnd();
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        JSONArray jsonArray = result.getJSONArray("message");
                        if ((null != jsonArray) && (jsonArray.length() > 0)) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                StarsShineBeans mBean = new StarsShineBeans();
                                mBean.setId(json.getString("xid"));
                                mBean.setName(json.getString("name"));
                                mBean.setImage(json.getString("image"));
                                mBean.setAddress(json.getString("address"));
                                mStarsShineBeans.add(mBean);
                            }
                            mAdapter.notifyDataSetChanged();
                            // A page with fewer than ten items is taken as the last; for example,
                            // 7 items end paging. Exactly 10 items mark this load complete and
                            // keep load more on; if the next page is then empty, the empty or
                            // no-data branch ends paging.
                            if (jsonArray.length() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty array also ends paging.
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        // Any code but "30" shows the server message and marks load more as
                        // failed, so a retry asks for the same page.
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // The refresh indicator is stopped here only when page is 1, that is, on the
                    // first load or after a refresh.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A network failure undoes the page step. For example, a failed request for page 3
                // sets page back to 2, so the next load more asks for page 3 again.
                ToastUtils.show(getActivity(), msg);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first empties the grid, so the page 1 reply is not mixed with
        // earlier rows.
        mStarsShineBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        // Resets the load-more footer from a possible end or fail state before the fresh request.
        mAdapter.loadMoreComplete();
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request; getData's failure paths lower it back.
        page++;
        getData();
    }
}
