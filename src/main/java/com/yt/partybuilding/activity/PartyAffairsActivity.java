/*
 * Shows a paged list fetched for the id passed in the intent, with a header image and a title that
 * also come from the intent. onCreate binds the views and wires the back, refresh and
 * layout-manager setup, then initAdapter attaches the adapter over onLineList and requests the
 * first page. Each response appends rows to onLineList, which the adapter displays directly, and
 * sets the adapter's load-more state. Pull-to-refresh resets page to 1 and load-more advances it,
 * and both go back through getPartyListData. The page field is the only cursor, so it has to match
 * the page last requested.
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

// 政策列表
public class PartyAffairsActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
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
    private OnLineAdapter mOnLineAdapter;
    /**
     * Shared with mOnLineAdapter, which renders this same instance; responses append to it and
     * onRefresh empties it, and it is never reassigned.
     */
    private List<Status> onLineList = new ArrayList<Status>();
    /**
     * The 1-based page of the request in flight or last loaded. It is incremented before a
     * load-more request and decremented when that request fails, so a retry asks for the same page
     * again.
     */
    private int page = 1;
    private String policy_id;
    private String type;
    private String policy_img;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_list);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // policy_id is sent as modelSet_id, type goes to the adapter, policy_img is appended to
        // BASE_URL for the header image, and name becomes the title.
        policy_id = getIntent().getStringExtra("policy_id");
        type = getIntent().getStringExtra("type");
        policy_img = getIntent().getStringExtra("policy_img");
        name = getIntent().getStringExtra("name");
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + policy_img, image_online);
        title_context.setText(name);
        title_left.setOnClickListener(this);
        online_swipeLayout.setOnRefreshListener(this);
        //设置进度条颜色
        online_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        online_recycle.setLayoutManager(new LinearLayoutManager(this));
        // Must come after the layout manager is set, because initAdapter attaches the adapter and
        // immediately fires the first request.
        initAdapter();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void initAdapter() {
        // 1、创建适配器
        mOnLineAdapter = new OnLineAdapter(mContext, onLineList, type);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end.
        mOnLineAdapter.setOnLoadMoreListener(this, online_recycle);
        // 展示动画
        mOnLineAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // 2、设置适配器
        online_recycle.setAdapter(mOnLineAdapter);
        // First load; page is still 1 here.
        getPartyListData();
    }

    //    政策列表
    private void getPartyListData() {
        // The request body is wrapped as a single paraJson entry. pageSize 10 must stay in step
        // with the "fewer than 10" end check in the response handler.
        JSONObject object = new JSONObject();
        try {
//            modelSet_id 模块集id   page 当前页数
            object.put("modelSet_id", policy_id);
            object.put("page", page);
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETMODELLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("政策列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");

                    // Only code "30" is parsed. Any other code shows the server message, marks
                    // load-more as failed and rolls page back.
                    if ("30".equals(code)) {
                        // With code "30", the message field is either the no-data text or the
                        // array of rows. The no-data case ends paging and only shows the message
                        // on the first page, so an empty later page ends quietly.
                        if ("暂无数据".equals(message)) {
                            mOnLineAdapter.loadMoreEnd();
                            if (page == 1) {
                                ToastUtils.show(mContext, message);
                            }
                        } else {
                            // If message is neither the no-data text nor an array, getJSONArray
                            // throws. The catch below only prints the exception and leaves the
                            // adapter and the refresh indicator as they were.
                            JSONArray worksArray = json.getJSONArray("message");
                            if (null != worksArray && worksArray.length() > 0) {

                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mStatus = new Status();
                                    mStatus.setContent(object.getString("modelSetList_title"));
                                    mStatus.setSource(object.getString("modelSetList_org"));
                                    mStatus.setHour(object.getString("modelSetList_date"));
                                    mStatus.setImg("");
                                    mStatus.setText(object.getString("modelSetList_text"));
                                    mStatus.setTid(object.getString("modelSetList_id"));
                                    mStatus.setUserName(object.getString("modelSetList_type"));
                                    onLineList.add(mStatus);
                                }
                                // A short page is the last one. For 23 rows, pages 1 and 2 return
                                // 10 each and page 3 returns 3, so loadMoreEnd stops further
                                // requests; a full page of 10 re-enables load-more.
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
                            page = page - 1;
                        }
                    }
                    // Only a first-page response stops the pull-to-refresh spinner, since refresh
                    // always requests page 1.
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
                // A transport error stops the spinner whatever the page.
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
            default:
                break;
        }
    }

    /**
     * SwipeRefreshLayout刷新调用的方法
     */

    @Override
    public void onRefresh() {
        // The list is cleared before the request so that the new page-1 rows are not appended
        // after the old ones. loadMoreComplete resets an earlier loadMoreEnd so paging can resume.
        onLineList.clear();
        mOnLineAdapter.notifyDataSetChanged();
        page = 1;
        mOnLineAdapter.loadMoreComplete();
        getPartyListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced first so the request asks for the next page; a failure rolls this back.
        page++;
        getPartyListData();
    }
}
