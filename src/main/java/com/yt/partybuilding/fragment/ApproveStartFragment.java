/*
 * Shows a paged, pull-to-refresh list of items from the GETMYHISTORY endpoint for the party id
 * kept in shared preferences. onCreateView only builds and binds the view. Each onResume resets
 * page to 1, empties historyList and builds a fresh adapter, then fetches page 1, so the list
 * reloads every time the fragment resumes. getApproveData appends the parsed rows to the shared
 * list and sets the adapter's load-more state from the page size. Refresh and load-more move the
 * page number, and failures step it back.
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
 * Describe: 审批发起
 */

public class ApproveStartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Both views are bound in onCreateView, which runs before onResume uses them.
     */
    @BindView(R.id.approve_recycle)
    RecyclerView approve_recycle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The adapter built in initAdapter gets this same list, so rows appear only after
     * notifyDataSetChanged.
     */
    private List<Status> historyList = new ArrayList<>();
    private ApproveAdapter mApproveAdapter;
    private Context mContext;
    /**
     * The page number sent with each request is 1-based. onResume and onRefresh set it to 1,
     * load-more raises it, and failure lowers it while above 1.
     */
    private int page = 1;
    private String part_Id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns a view, rootView is reused and the setup below is skipped.
        // onResume still reloads the data.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fagment_approvel, null);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        approve_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment reads the party id here and fetches nothing. onResume runs afterwards, so
        // the id is set before the first request.
        part_Id = (String) SharedPrefsUtils.getParam(getActivity(), "party_Id", "");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page and the list before initAdapter makes each resume show page 1 alone, not
        // page 1 appended to older rows.
        page = 1;
        if (historyList != null && historyList.size() > 0) {
            historyList.clear();
        }
        initAdapter();
    }

    private void initAdapter() {
        // A new adapter replaces any earlier one on each resume and is given the flag "3".
        mApproveAdapter = new ApproveAdapter(mContext, historyList, "3");
        mApproveAdapter.setOnLoadMoreListener(this, approve_recycle);
        mApproveAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        approve_recycle.setAdapter(mApproveAdapter);
        // The first request of each resume is for page 1.
        getApproveData();
    }

    private void getApproveData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // pageSize goes as the string "10", and the handler below uses 10 as its full-page
            // size. No approveStatus is sent.
            object.put("pageSize", "10");
            object.put("party_id", part_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The request object is sent under the single form key paraJson.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETMYHISTORY, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(final String data) {
                Log.e("历史", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    // Only a code of "30" is handled as success. Other codes, or an absent code
                    // read as empty, take the failure branch.
                    if ("30".equals(code)) {
                        // A missing or non-array message throws JSONException, and the catch below
                        // skips every adapter and spinner update.
                        JSONArray worksArray = json.getJSONArray("message");
                        // Items are added only when the page has entries; an empty page ends
                        // load-more.
                        if (worksArray != null && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mStatus = new Status();
                                // A missing key makes getString throw mid-loop. Rows added before
                                // it stay in the list, but no notify follows.
                                mStatus.setTid(object.getString("proId"));
                                mStatus.setUserName(object.getString("proUserName"));
                                mStatus.setType(object.getString("proFlag"));
                                mStatus.setText(object.getString("proName"));
                                mStatus.setHour(object.getString("startTime"));
                                // The cancleTime value is stored through setSource, and endTime
                                // through its own setter.
                                mStatus.setSource(object.getString("cancleTime"));
                                mStatus.setEndTime(object.getString("endTime"));
                                historyList.add(mStatus);
                            }
                            // Worked case: 6 rows call loadMoreEnd and disable load-more, while
                            // exactly 10 keep it enabled for the next scroll.
                            if (worksArray.length() < 10) {
                                mApproveAdapter.loadMoreEnd();
                                mApproveAdapter.setEnableLoadMore(false);
                            } else {
                                mApproveAdapter.loadMoreComplete();
                                mApproveAdapter.setEnableLoadMore(true);
                            }
                            mApproveAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page only calls loadMoreEnd and leaves the enabled flag as
                            // it was.
                            mApproveAdapter.loadMoreEnd();
                        }
                    } else {
                        // A failed page is stepped back, so 4 returns to 3 and a retry asks for 4
                        // again. Page 1 stays 1.
                        mApproveAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // Only the first page stops the pull-to-refresh spinner. Later pages report
                    // through the load-more footer.
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // On a network error the toast shows the callback's message. The spinner stops,
                // load-more is marked failed, and page rolls back.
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
        // The list is cleared and notified before the request, so old rows vanish at once.
        // Load-more stays off until a full first page re-enables it.
        historyList.clear();
        mApproveAdapter.notifyDataSetChanged();
        page = 1;
        mApproveAdapter.setEnableLoadMore(false);
        getApproveData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before fetching, so with 1 page shown this asks for page 2.
        page++;
        getApproveData();
    }
}
