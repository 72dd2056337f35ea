/*
 * Lists reward and punishment records for the party id in shared preferences, ten per page, with
 * pull-to-refresh and load-more. onCreate binds the views and calls initView, which reads the
 * party id, wires the title bar and refresh listener, and then calls initAdapter. initAdapter
 * creates the list and adapter and sends the first getData request. getData appends parsed rows to
 * mRewardPunishList and sets the adapter's load-more state from the response code and row count; a
 * failure rolls page back so the same page is retried. onRefresh and onLoadMoreRequested only
 * adjust page and the list before calling getData.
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
import com.yt.partybuilding.adapter.RewardPunishAdapter;
import com.yt.partybuilding.beans.RewardPunishBeans;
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

/**
 * 奖惩Activity
 */

public class RewardPunishActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    private RewardPunishAdapter mAdapter;
    /**
     * Created in initAdapter, so getData must not run before initAdapter, or parsed rows would
     * have no list to go into.
     */
    private List<RewardPunishBeans> mRewardPunishList;
    /**
     * 1-based page sent with each request; raised by onLoadMoreRequested and lowered again when
     * that request fails.
     */
    private int page = 1;//加载数据项
    /**
     * Party id read in initView with an empty-string default and sent as party_id.
     */
    private String prat_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_punishment);

        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void initView() {
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        // The back area is made visible explicitly, and clicking it closes this screen through
        // AppManager, where onCreate registered it.
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishActivity(RewardPunishActivity.this);
            }
        });
        title_context.setText(R.string.rewards);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

    }


    private void initAdapter() {
        mRewardPunishList = new ArrayList<>();
        mAdapter = new RewardPunishAdapter(mRewardPunishList);
        //允许加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //设置动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a page returns ten rows, so the footer cannot request page 2
        // while page 1 is still loading.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getData();

    }


    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("party_id", prat_Id);
            jsonObject.put("page", page);
            // pageSize is the string "10", matching the 10-row check in onSuccess.
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", jsonObject);

        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETREWARDSLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("奖惩记录列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code 30 carries the rows as an array in message, code 20 means no data, and
                    // any other code is an error whose message is shown as text.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            RewardPunishBeans mBean = new RewardPunishBeans();
                            mBean.setRewards_id(object.getString("rewards_id"));
                            mBean.setRewards_title(object.getString("rewards_title"));
                            mBean.setRewards_type(object.getString("rewards_type"));
                            // Only the first ten characters of rewards_date are kept for display.
                            mBean.setRewards_date(object.getString("rewards_date").substring(0,10));
                            mBean.setRewards_reason(object.getString("rewards_reason"));
                            mBean.setRewards_content(object.getString("rewards_content"));
                            mBean.setRewards_org(object.getString("rewards_org"));
                            mRewardPunishList.add(mBean);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Fewer than ten rows ends paging; for example, 4 rows on page 1 ends it
                        // at once, whereas ten rows turns load-more on so the adapter can request
                        // page 2.
                        if (worksArray.length() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else if ("20".equals(code)) {
                        // No data shows a fixed string resource and ends load-more without
                        // changing page.
                        ToastUtils.show(getActivity(), getResources().getString(R.string.text_no_data));
                        mAdapter.loadMoreEnd();
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mAdapter.loadMoreFail();
                        // Undoing the increment means a failed page 3 leaves page at 2, so the
                        // next load-more requests page 3 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // The spinner is cleared here only when page is 1, which covers a refresh and
                    // the first load.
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
                // A network error always stops the spinner, whichever page failed.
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
        // Clears the shown rows and turns load-more off before requesting page 1, so no load-more
        // runs against the emptied list until the new first page decides whether to turn it back
        // on.
        mRewardPunishList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mAdapter.setEnableLoadMore(false);
        getData();

    }

    @Override
    public void onLoadMoreRequested() {
        // Increments page before fetching, because getData reads page when it builds the request.
        page++;
        getData();

    }

}
