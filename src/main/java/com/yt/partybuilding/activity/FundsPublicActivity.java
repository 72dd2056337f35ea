/*
 * Shows a paged, pull-to-refresh list of funds disclosure entries fetched from the server.
 * onCreate binds the views, reads the stored party id, and wires the refresh listener and the back
 * button. initAdapter then attaches a FundsAdapter backed by fundList and issues the first
 * request. getFundsData posts the current page, appends the parsed rows to fundList and sets the
 * adapter's load-more state; onRefresh restarts at page 1 and onLoadMoreRequested moves to the
 * next page, and both go through getFundsData. The page field and fundList are shared by all three
 * paths, and the outcome of each request decides whether page is rolled back.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.FundsAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundsPublicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    private Context mContext;
    /**
     * 1-based page number sent to the server; it is raised before each load-more request and
     * lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Backing list handed to mFundsAdapter; rows are appended to it in place, so the adapter shows
     * them once notifyDataSetChanged is called.
     */
    private List<Status> fundList = new ArrayList<>();

    private FundsAdapter mFundsAdapter;
    private String party_id;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        // Binding has to happen before title_context, mSwipeLayout and the other bound views are
        // used below.
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_context.setText("经费公开");

        party_id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(FundsPublicActivity.this);
            }
        });

        initAdapter();
    }


    private void initAdapter() {
        mFundsAdapter = new FundsAdapter(getActivity(), fundList);
        mFundsAdapter.setOnLoadMoreListener(this, recyclerView);
        mFundsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recyclerView.setAdapter(mFundsAdapter);
        // Load-more stays off until a response returns a full page of 10 rows, so the adapter
        // cannot ask for page 2 before page 1 has arrived.
        mFundsAdapter.setEnableLoadMore(false);
        getFundsData();
    }


    /**
     * 经费列表
     */
    private void getFundsData() {
        JSONObject object = new JSONObject();
        try {
            // page is sent as a number and pageSize as the string "10"; that 10 matches the
            // full-page test in onSuccess.
            object.put("page", page);
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole query is sent as one JSON object under the paraJson key.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.MONEYNOTICATIONLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("经费公开", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" means success, and then "message" holds the array of rows; for any
                    // other code the string value of "message" is shown as a toast.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            mStatus.setContent(object.getString("money_title"));
                            mStatus.setUserName(object.getString("money_person"));
                            mStatus.setHour(object.getString("money_time"));
                            mStatus.setUserAvatar(object.getString("money_org"));
                            mStatus.setType(object.getString("money_type"));
                            mStatus.setTid(object.getString("money_id"));
                            fundList.add(mStatus);
                        }
                        mFundsAdapter.notifyDataSetChanged();
                        // A short page means there is no more data. For example, 10 rows on page 2
                        // keep load-more on, while 7 rows end it, so page 3 is never requested.
                        if (worksArray.length() < 10) {
                            mFundsAdapter.loadMoreEnd();
                        } else {
                            mFundsAdapter.loadMoreComplete();
                            mFundsAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mFundsAdapter.loadMoreFail();
                        // Undoes the increment from onLoadMoreRequested, so the next load-more
                        // asks for the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only a page-1 request can come from the swipe gesture, so a successful
                    // response stops the spinner only in that case.
                    if (page == 1) {
                        mSwipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // On a network error the spinner is stopped whatever the page is.
                mSwipeLayout.setRefreshing(false);
                mFundsAdapter.loadMoreFail();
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
    public void onRefresh() {
        // Empties the visible list before the new page-1 rows arrive; load-more stays disabled
        // until that response shows a full page.
        fundList.clear();
        mFundsAdapter.notifyDataSetChanged();
        page = 1;
        mFundsAdapter.setEnableLoadMore(false);
        getFundsData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before fetching; getFundsData appends to fundList and rolls page
        // back if the request fails.
        page++;
        getFundsData();
    }
}
