/*
 * Shows one of two paged lists, chosen by the "policy_type" intent extra. "1" loads from
 * AppConfig.POLICYSETLIST and "2" loads from AppConfig.GETMODELSETLIST, and both fill the same
 * Status list behind a PolicyAdapter. Pages of ten are requested through OkHttpUtil.
 * Pull-to-refresh clears the list and sets the shared page counter back to 1, and the adapter's
 * load-more callback advances it. Each success appends parsed rows, tells the adapter whether more
 * pages may follow, and stops the spinner on the first page; failures toast and step the counter
 * back so the same page is asked for again.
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
import com.yt.partybuilding.adapter.PolicyAdapter;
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

/**
 * Acts as its own click, refresh and load-more listener, so all three callbacks share the page,
 * policyList and policy_type fields.
 */
public class PolicyAdvocacyActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.swipeLayout_policy)
    SwipeRefreshLayout swipeLayout_policy;
    @BindView(R.id.recycle_policy)
    RecyclerView recycle_policy;
    private Context mContext;
    /**
     * Rows shown by the adapter; both loaders add to this list in place and then call
     * notifyDataSetChanged, and only onRefresh empties it.
     */
    private List<Status> policyList = new ArrayList<>();
    private PolicyAdapter mPolicyAdapter;
    /**
     * Page number sent to the server, starting at 1. onLoadMoreRequested raises it before a
     * request, and the callbacks lower it again after a failure, never below 1.
     */
    private int page = 1;
    /**
     * Expected to be "1" or "2". Any other value, including a missing extra (null), leaves the
     * title unset and loads nothing, because every branch uses "1".equals or "2".equals, which are
     * false for null.
     */
    private String policy_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the bound views; title_left and
        // the other bound fields stay null until bind returns.
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        mContext = this;
        // This registration pairs with AppManager.finishActivity in onClick.
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);

        // 1 —— 政策宣传   2——党务知识
        policy_type = getIntent().getStringExtra("policy_type");
        if ("1".equals(policy_type)) {
            title_context.setText("政策宣传");
        } else if ("2".equals(policy_type)) {
            title_context.setText("党务知识");
        }
        swipeLayout_policy.setOnRefreshListener(this);
        swipeLayout_policy.setColorSchemeColors(Color.rgb(47, 223, 189));
        recycle_policy.setLayoutManager(new LinearLayoutManager(this));
        // Runs after policy_type is read, because the adapter receives it and initAdapter uses it
        // to pick the first loader.
        initAdapter();
    }

    private void initAdapter() {
        mPolicyAdapter = new PolicyAdapter(mContext, policyList, policy_type);
        // Ties load-more to recycle_policy; the adapter then calls onLoadMoreRequested when the
        // list is scrolled to its end.
        mPolicyAdapter.setOnLoadMoreListener(this, recycle_policy);
        mPolicyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycle_policy.setAdapter(mPolicyAdapter);

        // The first request goes out here with page still 1.
        if ("1".equals(policy_type)) {
            getPolicyData();
        } else if ("2".equals(policy_type)) {
            getPartyData();
        }
    }

    /**
     * 党务知识
     */
    private void getPartyData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // pageSize goes out as the string "10"; the length checks against 10 further down must
            // stay equal to it.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<String, Object>();
        // The request body is this JSON object, sent under the single key "paraJson".
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETMODELSETLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党务知识", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is handled as success. In that case "message" is either the
                    // text 暂无数据 or the array of rows; any other code carries a text message that
                    // is shown as a toast.
                    if ("30".equals(code)) {
                        if ("暂无数据".equals(message)) {
                            // No rows, so load-more ends. On the first page this branch also
                            // toasts and stops the spinner itself.
                            mPolicyAdapter.loadMoreEnd();
                            if (page == 1) {
                                ToastUtils.show(mContext, message);
                                swipeLayout_policy.setRefreshing(false);
                            }
                        } else {
                            // getJSONArray throws a JSONException if message is some other string.
                            // That exception is only printed, and the spinner and load-more state
                            // stay as they were.
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mBean = new Status();
                                    // The keys use the modelSet_ prefix. getString throws on a
                                    // missing key, which drops the rest of the page but keeps the
                                    // rows already added.
                                    mBean.setContent(object.getString("modelSet_name"));
                                    mBean.setImg(object.getString("modelSet_img"));
                                    mBean.setDate(object.getString("modelSet_date"));
                                    mBean.setTid(object.getString("modelSet_id"));
                                    policyList.add(mBean);
                                }
                                // A short page is taken as the last one. For example, 7 rows on
                                // page 3 end load-more, while exactly 10 rows re-enable it so the
                                // next scroll asks for page 4.
                                if (worksArray.length() < 10) {
                                    mPolicyAdapter.loadMoreEnd();
                                } else {
                                    mPolicyAdapter.loadMoreComplete();
                                    mPolicyAdapter.setEnableLoadMore(true);
                                }
                                mPolicyAdapter.notifyDataSetChanged();
                            } else {
                                mPolicyAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mPolicyAdapter.loadMoreFail();
                        if (page > 1) {
                            // Undoes the increment from onLoadMoreRequested. A failed request for
                            // page 3 sets page back to 2, so the next load-more asks for page 3
                            // again.
                            page = page - 1;
                        }
                    }
                    // Only the first page can be showing the pull-to-refresh spinner; later pages
                    // leave it alone.
                    if (page == 1) {
                        swipeLayout_policy.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // Unlike the success path, the spinner is stopped here whatever the page.
                swipeLayout_policy.setRefreshing(false);
                mPolicyAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });

    }

    /**
     * 政策宣传
     */
    private void getPolicyData() {
        // Same request and parsing as getPartyData, but against POLICYSETLIST with policySet_
        // keys. Here the 暂无数据 case shows no toast and leaves the spinner to the page == 1 check.
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.POLICYSETLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("政策宣传", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        if ("暂无数据".equals(message)) {
                            mPolicyAdapter.loadMoreEnd();
                        } else {
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mBean = new Status();
                                    mBean.setContent(object.getString("policySet_name"));
                                    mBean.setImg(object.getString("policySet_img"));
                                    mBean.setDate(object.getString("policySet_date"));
                                    mBean.setTid(object.getString("policySet_id"));
                                    policyList.add(mBean);
                                }
                                if (worksArray.length() < 10) {
                                    mPolicyAdapter.loadMoreEnd();
                                } else {
                                    mPolicyAdapter.loadMoreComplete();
                                    mPolicyAdapter.setEnableLoadMore(true);
                                }
                                mPolicyAdapter.notifyDataSetChanged();
                            } else {
                                mPolicyAdapter.loadMoreEnd();
                            }
                        }

                    } else {
                        ToastUtils.show(getActivity(), message);
                        mPolicyAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    if (page == 1) {
                        swipeLayout_policy.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                swipeLayout_policy.setRefreshing(false);
                mPolicyAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });

    }

    /**
     * Returns this activity for BaseActivity; it is the context handed to OkHttpUtil and
     * ToastUtils.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        // The old rows are cleared and the adapter notified before page is reset, so the stale
        // list disappears at once.
        policyList.clear();
        mPolicyAdapter.notifyDataSetChanged();
        page = 1;
        // Resets the adapter's load-more state, which an earlier loadMoreEnd or loadMoreFail may
        // have left set.
        mPolicyAdapter.loadMoreComplete();
        if ("1".equals(policy_type)) {
            getPolicyData();
        } else if ("2".equals(policy_type)) {
            getPartyData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because both loaders read page when they build the body;
        // failures step it back.
        page++;
        if ("1".equals(policy_type)) {
            getPolicyData();
        } else if ("2".equals(policy_type)) {
            getPartyData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back area is handled, and it finishes the activity through
        // AppManager, where onCreate registered it.
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
