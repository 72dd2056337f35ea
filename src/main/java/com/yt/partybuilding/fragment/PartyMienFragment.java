/*
 * Shows a two-column grid of entries, each an id and a name, fetched ten at a time, with
 * pull-to-refresh and load-more at the end of the grid. onCreateView binds the views, reads the
 * urlString argument and sets up the layout and adapter, whose setup sends the first request.
 * onRefresh clears the list and reloads page 1, and onLoadMoreRequested advances page before
 * requesting. Both paths share the page counter and the bean list the adapter displays, and each
 * response appends to that list and decides whether more pages remain.
 */
package com.yt.partybuilding.fragment;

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
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.PartyMienAdapter;
import com.yt.partybuilding.beans.PartyMienBeans;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 党代表风采
 * ClassName:PartyMienFragment
 * PackaGe:com.yt.partybuilding.fragment
 */

public class PartyMienFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<PartyMienBeans> mPartyMienBeans;
    private PartyMienAdapter mAdapter;
    private String url;
    private int page = 1;

    /**
     * Stores the given string under the argument key urlString, which onCreateView reads back into
     * url.
     */
    public static Fragment newInstance(String uristring) {
        Bundle mBundle = new Bundle();
        PartyMienFragment mPartyMienFragment = new PartyMienFragment();
        mBundle.putString("urlString", uristring);
        mPartyMienFragment.setArguments(mBundle);
        return mPartyMienFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null result from BaseFragment means the earlier rootView is returned without
        // rebinding or refetching.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_branch_story, null);
        ButterKnife.bind(this, rootView);
        url = getArguments().getString("urlString");
        initView();
        return rootView;
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initAdapter();
    }

    private void initAdapter() {
        mPartyMienBeans = new ArrayList<>();
        mAdapter = new PartyMienAdapter(mPartyMienBeans);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the end
        // of the grid is reached.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("page", page);
            paraJson.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("paraJson", paraJson);
        OkHttpUtil okhttp = new OkHttpUtil(getActivity());
        okhttp.post(AppConfig.BASE_URL + AppConfig.GETQUERYALL, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党代表风采列表", "=============" + data);
                try {
                    PartyMienBeans mBean;
                    JSONArray worksArray;
                    JSONObject object;
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            object = worksArray.getJSONObject(i);
                            mBean = new PartyMienBeans();
                            mBean.setId(object.getString("did"));
                            mBean.setName(object.getString("name"));
                            mPartyMienBeans.add(mBean);
                        }
                        // A page shorter than the page size of 10 is taken as the last one, e.g. 7
                        // rows ends loading more, while exactly 10 leaves it on even if the next
                        // page turns out empty.
                        if (worksArray.length() < 10) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On an error code the page number is rolled back, so a retried load-more
                        // asks for the same page again.
                        ToastUtils.show(getActivity(), message);
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // The spinner is stopped when the page counter is 1, which covers refresh and
                    // the first load.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable data ends paging so the adapter stops requesting more.
                    mAdapter.loadMoreEnd();
                    mAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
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
        // Clearing and notifying first empties the grid; load-more stays off until the page-1
        // response decides whether more pages exist.
        mPartyMienBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request; the failure paths step it back, never below
        // 1.
        page++;
        getData();
    }
}
