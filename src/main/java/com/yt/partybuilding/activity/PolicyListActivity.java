/*
 * Shows the paged entries of one policy set under a header image and a title, all taken from
 * intent extras. Requests go to AppConfig.POLICYLIST through OkHttpUtil with the set id, page and
 * page size, and each success appends parsed Status rows to onLineList, which backs an
 * OnLineAdapter. Pull-to-refresh clears the list and starts again at page 1. The adapter's
 * load-more callback advances the shared page counter, and failures step it back so the same page
 * is asked for again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.OnLineAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.GlidLoad;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.image_online)
    ImageView image_online;
    @BindView(R.id.online_swipeLayout)
    SwipeRefreshLayout online_swipeLayout;
    @BindView(R.id.online_recycle)
    RecyclerView online_recycle;
    private Context mContext;
    /**
     * Rows shown by the adapter; the loader adds to this list in place, and only onRefresh empties
     * it.
     */
    private List<Status> onLineList = new ArrayList<>();
    private OnLineAdapter mOnLineAdapter;
    /**
     * Page number sent to the server, starting at 1. onLoadMoreRequested raises it first, and a
     * failed load lowers it, never below 1.
     */
    private int page = 1;
    /**
     * Each is read once from the intent in onCreate: policy_id selects the set, type goes to the
     * adapter, and policy_img and name fill the header.
     */
    private String policy_id, type, policy_img, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_list);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);

        policy_id = getIntent().getStringExtra("policy_id");
        type = getIntent().getStringExtra("type");
        policy_img = getIntent().getStringExtra("policy_img");
        name = getIntent().getStringExtra("name");
        // 加载图片
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + policy_img, image_online);
        // The title is set from the "name" extra and needs bind to have run first.
        title_context.setText(name);
        title_left.setOnClickListener(this);

        online_swipeLayout.setOnRefreshListener(this);
        online_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        online_recycle.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void initAdapter() {
        mOnLineAdapter = new OnLineAdapter(mContext, onLineList, type);
        mOnLineAdapter.setOnLoadMoreListener(this, online_recycle);
        mOnLineAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        online_recycle.setAdapter(mOnLineAdapter);
        // The first page is requested as soon as the adapter is attached.
        getPolicyListData();
    }

    private void getPolicyListData() {
        JSONObject object = new JSONObject();
        try {
            object.put("policySet_id", policy_id);
            object.put("page", page);
            // pageSize goes out as the number 10, and the length check further down compares
            // against the same 10.
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.POLICYLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("政策列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is success; "message" then holds either 暂无数据 or the array of
                    // rows.
                    if ("30".equals(code)) {
                        if ("暂无数据".equals(message)) {
                            mOnLineAdapter.loadMoreEnd();
                            // Only the first page toasts. The spinner is stopped by the page == 1
                            // check further down.
                            if (page == 1) {
                                ToastUtils.show(mContext, message);
                            }
                        } else {
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mStatus = new Status();
                                    // Each row maps title, org, date, text and id, with the image
                                    // always set to an empty string. getString throws on a missing
                                    // key, which keeps the rows already added and skips the rest.
                                    mStatus.setContent(object.getString("policySetList_title"));
                                    mStatus.setSource(object.getString("policySetList_org"));
                                    mStatus.setHour(object.getString("policySetList_date"));
                                    mStatus.setImg("");
                                    mStatus.setText(object.getString("policySetList_text"));
                                    mStatus.setTid(object.getString("policySetList_id"));
                                    onLineList.add(mStatus);
                                }
                                // For example, 4 rows end load-more, while 10 rows keep it on so
                                // the next scroll asks for page + 1.
                                if (worksArray.length() < 10) {
                                    mOnLineAdapter.loadMoreEnd();
                                } else {
                                    mOnLineAdapter.loadMoreComplete();
                                    mOnLineAdapter.setEnableLoadMore(true);
                                }
                                mOnLineAdapter.notifyDataSetChanged();
                            } else {
                                mOnLineAdapter.loadMoreEnd();
                            }
                        }

                    } else {
                        ToastUtils.show(mContext, json.optString("message"));
                        mOnLineAdapter.loadMoreFail();
                        if (page > 1) {
                            // A failed request for page 3 sets page back to 2, so the next
                            // load-more asks for page 3 again.
                            page = page - 1;
                        }
                    }
                    if (page == 1) {
                        online_swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                // The spinner is stopped here whatever the page.
                online_swipeLayout.setRefreshing(false);
                mOnLineAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the rows, resets page to 1 and resets the load-more state, which an earlier end
        // or failure may have left set.
        onLineList.clear();
        mOnLineAdapter.notifyDataSetChanged();
        page = 1;
        mOnLineAdapter.loadMoreComplete();
        getPolicyListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because getPolicyListData reads page when it builds the body.
        page++;
        getPolicyListData();
    }
}
