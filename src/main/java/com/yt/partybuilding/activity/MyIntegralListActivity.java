/*
 * Shows a paged list of score entries for the party id saved in shared preferences, with the total
 * score shown above the list. onCreate binds the views and calls initView, which reads the id and
 * sets up the title bar and the refresh layout. initView then calls initAdapter, which builds the
 * list and adapter and sends the first getData request. getData posts the current page and appends
 * the parsed entries to the list that the adapter shows. onRefresh clears that list and starts
 * again at page 1, onLoadMoreRequested moves to the next page, and a failed request steps the page
 * back.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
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
import com.yt.partybuilding.adapter.IntegralListAdapter;
import com.yt.partybuilding.beans.IntegralBeans;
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

public class MyIntegralListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.text_total_score)
    TextView text_total_score;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 1-based page number sent with every request. onLoadMoreRequested raises it before fetching,
     * onRefresh resets it to 1, and a failed request lowers it when it is above 1.
     */
    private int page = 1;

    /**
     * Backing list for the adapter. getData appends to it and onRefresh clears it, so it has to be
     * changed in place rather than replaced, or the adapter keeps showing the old list.
     */
    private List<IntegralBeans> mIntegralBeans;
    private IntegralListAdapter mAdapter;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_list);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);

        initView();
    }

    /**
     * Party id read once in initView and sent as "party_id" in every request; it is an empty
     * string when nothing is saved under "party_Id".
     */
    private String prat_Id;

    private void initView() {
        // Must be read before initAdapter runs, because initAdapter already sends the first
        // request with this value.
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");

        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(MyIntegralListActivity.this);
            }
        });
        title_context.setText(R.string.integral);


        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
    }

    private void initAdapter() {
        mIntegralBeans = new ArrayList<IntegralBeans>();
        mAdapter = new IntegralListAdapter(mIntegralBeans);
        // The load-more listener is attached here but switched off below until a full page
        // arrives, so the empty list cannot ask for page 2 before page 1 has loaded.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // First page load; the page is still 1 here.
        getData();
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("party_id", prat_Id);
            object.put("page", page);
            // The page size is sent as the string "10", and the success handler compares the
            // result length with 10 to detect the last page, so both must change together.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETINTEGRAL, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("我的积分列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    String count = json.optString("count");

                    // optString returns "" when "count" is missing, so a missing or empty count
                    // shows 0.
                    if ("".equals(count)) {
                        text_total_score.setText("0");
                    } else {
                        text_total_score.setText(count);
                    }
                    // On code "30" the "message" key holds the entry array; on any other code it
                    // holds a text that is shown as a toast.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            IntegralBeans mBean = new IntegralBeans();
                            mBean.setType(object.getString("type"));
                            mBean.setScore(object.getString("score"));
                            mBean.setTime(object.getString("time"));

                            mIntegralBeans.add(mBean);
                        }

                        mAdapter.notifyDataSetChanged();

                        // For example, 7 entries means there is no further page and load more
                        // ends; 10 entries means the footer resets and the next scroll requests
                        // page + 1.
                        if (worksArray.length() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        // The page is stepped back so a retry asks for the same page: if loading
                        // page 3 fails, page becomes 2, and the next load-more raises it to 3
                        // again.
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // The refresh spinner is only stopped for page 1, which is the request started
                    // by onCreate or by onRefresh.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // On a network error the spinner stops whatever the page, so a failed refresh does
                // not keep spinning.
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
        // Clearing before the request keeps the new page 1 from being appended after the old rows.
        mIntegralBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        // Load more stays off until the response shows that a full page came back.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so getData sends the next page number.
        page++;
        getData();
    }
}
