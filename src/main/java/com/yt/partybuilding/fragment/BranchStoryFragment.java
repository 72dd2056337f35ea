/*
 * Shows a paged, pull-to-refresh list of branch stories from the GETBRANCHSTORY endpoint and opens
 * a story's detail page in WebNewsActivity when its row is tapped. newInstance stores a string
 * argument that onCreateView reads back, so the fragment needs arguments set before its view is
 * created. initView sets up the views, and initAdapter creates the shared list and adapter, wires
 * row clicks and fetches page 1. getData appends parsed stories and sets the load-more state from
 * the row count. onRefresh and onLoadMoreRequested move the page number before calling getData
 * again.
 */
package com.yt.partybuilding.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.yt.partybuilding.activity.WebNewsActivity;
import com.yt.partybuilding.adapter.BranchStoryAdapter;
import com.yt.partybuilding.beans.BranchStoryBeans;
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
 * 主标题：支部故事列表
 */
public class BranchStoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {
    /**
     * Bound in onCreateView. Like mSwipeRefreshLayout, it is null until ButterKnife.bind runs.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BranchStoryAdapter mAdapter;
    /**
     * This list stays null until initAdapter runs, and the click handler and getData read it after
     * that.
     */
    private List<BranchStoryBeans> mBranchStoryBeans;
    /**
     * The page number sent with each request is 1-based. Refresh sets it back to 1, and each
     * load-more raises it by one before the request and lowers it again when the request fails.
     */
    private int page=1;
    /**
     * Holds the string stored by newInstance under urlString.
     */
    private String url;


    /**
     * The given string is saved under urlString in the fragment's arguments. onCreateView calls
     * getArguments() without a null check, so the fragment is built through this method.
     */
    public static Fragment newInstance(String titleString) {
        Bundle mBundle = new Bundle();
        BranchStoryFragment mBranchStoryFragment = new BranchStoryFragment();
        mBundle.putString("urlString",titleString);
        mBranchStoryFragment.setArguments(mBundle);
        return mBranchStoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns a view, rootView is returned and the setup below, including
        // the first fetch, does not run again.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.activity_branch_story, null);
        ButterKnife.bind(this, rootView);
        // This must run after onCreateView has the arguments that newInstance set.
        url = getArguments().getString("urlString");
        initView();
        return rootView;
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A vertical linear layout shows one story per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    private void initAdapter() {
        // The list is created here and shared with the adapter. onRefresh clears this same list
        // and tells the adapter.
        mBranchStoryBeans = new ArrayList<>();
        mAdapter = new BranchStoryAdapter(mBranchStoryBeans);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more starts disabled, and only a full first page of 10 turns it on.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(getActivity(), WebNewsActivity.class);
                mIntent.putExtra("TITLE", "故事详情");
                // The detail address is BASE_URL plus a fixed page path, with the story id as the
                // id query parameter.
                mIntent.putExtra("INTENT_EXTRA_URL", AppConfig.BASE_URL + "jsp/partyOnline/branchDetails.jsp?id="+mBranchStoryBeans.get(position).getId());
                startActivity(mIntent);
            }
        });
        // The first request is sent with page still 1.
        getData();
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // pageSize is the string "10", matching the full-page check below.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The request object is posted under the single form key paraJson.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETBRANCHSTORY, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(final String data) {
                Log.e("支部故事列表", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    // message is read as plain text before the code check, so the failure branch
                    // can show it in a toast. The success branch reads the same key again as an
                    // array.
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // A missing or non-array message throws JSONException. The catch below
                        // skips the adapter and spinner updates.
                        JSONArray worksArray = json.getJSONArray("message");
                        if (worksArray != null && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                BranchStoryBeans mBean = new BranchStoryBeans();
                                // Each key is read with getString, so a missing field throws
                                // mid-loop. Rows already added stay in the list without a notify.
                                mBean.setId(object.getString("Branch_story_id"));
                                mBean.setImage(object.getString("Branch_story_img"));
                                mBean.setContent(object.getString("Branch_story_text"));
                                mBean.setDate(object.getString("Branch_story_date"));
                                mBean.setName(object.getString("Branch_story_title"));
                                mBranchStoryBeans.add(mBean);
                            }
                            // The adapter is notified before the load-more state changes, so the
                            // new rows are in place when the footer updates.
                            mAdapter.notifyDataSetChanged();
                            // Worked case: 10 rows call loadMoreComplete and enable load-more for
                            // page 2. 4 rows call loadMoreEnd, and the enabled flag is left as it
                            // was.
                            if (worksArray.length() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty page ends load-more and adds nothing.
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        // A failed response shows the server's message and marks the load attempt
                        // as failed. Nothing is added, and a retry asks for the same page.
                        ToastUtils.show(getActivity(), message);
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // Only the first page stops the pull-to-refresh spinner. Load-more pages
                    // finish through the adapter footer.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A network error shows the callback's message. It then stops the spinner, marks
                // load-more failed and steps the page back while above 1.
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
        // The list is cleared and the adapter notified before the request, so old stories
        // disappear at once. loadMoreComplete ends any pending load-more, and page 1 is then
        // fetched.
        mBranchStoryBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mAdapter.loadMoreComplete();
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before fetching, so with 2 pages shown this asks for page 3. A
        // failure returns it to 2.
        page++;
        getData();
    }
}
