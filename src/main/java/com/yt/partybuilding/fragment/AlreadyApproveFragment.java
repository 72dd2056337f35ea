/*
 * Shows a paged, pull-to-refresh list of approval items, requested with approveStatus "2" for the
 * party id kept in shared preferences. onCreateView builds the view, reads the id and calls
 * initAdapter. initAdapter attaches an ApproveAdapter over alreadyList and fetches the first page.
 * getApproveData posts the current page and appends the parsed rows to alreadyList, which the
 * adapter shares. onRefresh starts again from page 1 with an empty list, and onLoadMoreRequested
 * moves to the next page; a failed request steps page back so a retry asks for the same page
 * again.
 */
package com.yt.partybuilding.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ApproveAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 已办理
 */

public class AlreadyApproveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bound by ButterKnife.bind in onCreateView, so this view and swipeLayout are null until that
     * call.
     */
    @BindView(R.id.approve_recycle)
    RecyclerView approve_recycle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The adapter is given this same list, so rows added or cleared here appear only after
     * notifyDataSetChanged.
     */
    private List<Status> alreadyList = new ArrayList<>();
    private Context mContext;
    /**
     * The page number sent with each request is 1-based. It is set to 1 on refresh, raised on
     * load-more, and lowered again on failure while above 1.
     */
    private int page = 1;
    /**
     * Read with an empty-string default and sent unchanged as party_id.
     */
    private String part_Id;
    private ApproveAdapter mApproveAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns a view, rootView is returned at once, and none of the setup
        // below runs, including the first fetch.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fagment_approvel, null);
        ButterKnife.bind(this, rootView);
        // The id is read before initAdapter because the first request sends it.
        part_Id = (String) SharedPrefsUtils.getParam(getActivity(), "party_Id", "");
        mContext = getActivity();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        approve_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is emptied before the first fetch, so page 1 is not appended after rows left
        // from an earlier load.
        if (alreadyList != null && alreadyList.size() > 0) {
            alreadyList.clear();
        }
        initAdapter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        // The "2" passed to the adapter is the same value this fragment sends as approveStatus.
        mApproveAdapter = new ApproveAdapter(mContext, alreadyList, "2");
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        mApproveAdapter.setOnLoadMoreListener(this, approve_recycle);
        mApproveAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        approve_recycle.setAdapter(mApproveAdapter);
        // The first request goes out with page still 1.
        getApproveData();
    }

    private void getApproveData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // pageSize is sent as the string "10". The success handler compares each page's row
            // count with 10 to decide whether more pages remain.
            object.put("pageSize", "10");
            object.put("party_id", part_Id);
            object.put("approveStatus", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole request object travels under the single form key paraJson.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETAPPROVEPRO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(final String data) {
                Log.e("已办理", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    // Only a code of "30" is handled as success. Any other code, or a missing code
                    // read as an empty string, counts as a failed load.
                    if ("30".equals(code)) {
                        // getJSONArray throws JSONException if message is absent or not an array.
                        // The catch below then skips all adapter and refresh updates.
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            // Each getString throws when its key is missing. That ends the loop,
                            // and rows already added stay in the list without a notify.
                            mStatus.setTid(object.getString("proId"));
                            mStatus.setUserName(object.getString("proUserName"));
                            mStatus.setType(object.getString("proFlag"));
                            mStatus.setText(object.getString("proName"));
                            mStatus.setHour(object.getString("startTime"));
                            mStatus.setSource(object.getString("approveResult"));
                            alreadyList.add(mStatus);
                        }
                        // A short page marks the end, so 7 rows call loadMoreEnd and disable
                        // load-more. A full 10 keeps it enabled. An empty array adds nothing and
                        // also ends here, since 0 < 10.
                        if (worksArray.length() < 10) {
                            mApproveAdapter.loadMoreEnd();
                            mApproveAdapter.setEnableLoadMore(false);
                        } else {
                            mApproveAdapter.loadMoreComplete();
                            mApproveAdapter.setEnableLoadMore(true);
                        }
                        mApproveAdapter.notifyDataSetChanged();
                    } else {
                        // The failed page is stepped back, so 3 returns to 2 and the next
                        // load-more asks for page 3 again. Page 1 is never lowered.
                        mApproveAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // Only a first-page response stops the pull-to-refresh spinner. Later pages
                    // report through the adapter's load-more footer instead.
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors stop the spinner whatever the page, mark load-more as failed and
                // roll page back like a bad code does.
                ToastUtils.show(mContext, msg);
                swipeLayout.setRefreshing(false);
                mApproveAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh clears the list and notifies before the request, so stale rows disappear at
        // once. Load-more is disabled while page 1 loads, and a full page turns it back on.
        page = 1;
        alreadyList.clear();
        mApproveAdapter.notifyDataSetChanged();
        mApproveAdapter.setEnableLoadMore(false);
        getApproveData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request: with 2 pages loaded, this asks for page 3, and a
        // failure returns it to 2.
        page++;
        getApproveData();
    }
}
