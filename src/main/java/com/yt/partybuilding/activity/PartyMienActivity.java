/*
 * Shows a two-column, paged, pull-to-refresh grid of party representatives. Each request posts
 * page and pageSize to the query-all endpoint. Every returned row becomes a PartyMienBeans holding
 * its did and name, and is appended to the list shared with PartyMienAdapter. As in the members
 * list, page is raised before a load-more request and lowered on failure. A response with fewer
 * than 10 rows ends paging and also switches load-more off until the next refresh.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.yt.partybuilding.adapter.PartyMienAdapter;
import com.yt.partybuilding.beans.PartyMienBeans;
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

/**
 * Listens for its own pull-to-refresh and load-more events. Both events funnel into getData, which
 * works on the shared page and list.
 */
public class PartyMienActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    /**
     * Created in initAdapter and handed to PartyMienAdapter. Rows are appended to it in place and
     * the adapter is then notified.
     */
    private List<PartyMienBeans> mPartyMienBeans;
    private PartyMienAdapter mAdapter;
    /**
     * 1-based page number, kept in step with the rows already shown.
     */
    private int page = 1;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_story);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);

        initView();
    }

    private void initView() {
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishActivity(PartyMienActivity.this);
            }
        });
        title_context.setText(R.string.partys_mien);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        initAdapter();
    }

    private void initAdapter() {
        mPartyMienBeans = new ArrayList<>();
        mAdapter = new PartyMienAdapter(mPartyMienBeans);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested as soon as the adapter is attached.
        getData();
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // This endpoint takes pageSize rather than number; the value stays 10, matching the <
            // 10 check on the result.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity())
                .post(AppConfig.BASE_URL + AppConfig.GETQUERYALL, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e("党代表风采列表", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                // No text-message check comes first here. If message is not an
                                // array, getJSONArray throws and control goes straight to the
                                // catch block.
                                JSONArray worksArray = json.getJSONArray("message");
                                //解析Json
                                for (int i = 0; i < worksArray.length(); i++) {
                                    //遍历JsonArray
                                    JSONObject object = worksArray.getJSONObject(i);
                                    PartyMienBeans mBean = new PartyMienBeans();
                                    // The server's did becomes the bean id, and name its label.
                                    mBean.setId(object.getString("did"));
                                    mBean.setName(object.getString("name"));
                                    mPartyMienBeans.add(mBean);
                                }

                                // Fewer than 10 rows means this is the last page. Load-more is
                                // also disabled, so the adapter stops asking until a refresh turns
                                // it back on.
                                if (worksArray.length() < 10) {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(getActivity(), message);
                                mAdapter.loadMoreFail();
                                // Undoes the increment from onLoadMoreRequested so the failed page
                                // is retried on the next scroll.
                                if (page > 1) {
                                    page = page - 1;
                                }
                            }
                            // Only the first page is tied to the refresh spinner.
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
                        // On a network error the spinner is stopped for any page.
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
        mPartyMienBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        // Load-more stays off while page 1 reloads, so a scroll cannot ask for page 2 first.
        // getData turns it back on only when a full page of 10 arrives.
        mAdapter.setEnableLoadMore(false);
        getData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; failures lower it again.
        page++;
        getData();
    }


}
