/*
 * Shows a paged, pull-to-refresh list of meetings and classes for the logged-in member. onCreate
 * reads party_Id from shared preferences and initAdapter attaches the adapter, then fetches page
 * 1; onRefresh restarts at page 1 with an empty list, and onLoadMoreRequested advances page before
 * fetching. getMeetClass appends each returned row to myActivityList, which the adapter displays,
 * and tells the adapter whether more pages remain. The shared page counter is stepped back when a
 * later page fails, so a retry asks for the same page.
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
import com.yt.partybuilding.adapter.MyActivityAdapter;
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

/**
 * 三会一课
 */

public class MeetsClassActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.my_swipe)
    SwipeRefreshLayout my_swipe;
    @BindView(R.id.my_recycle)
    RecyclerView my_recycle;

    private Context mContext;
    private MyActivityAdapter mMyActivityAdapter;
    private List<Status> myActivityList = new ArrayList<>();
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * Read once in onCreate; an empty string if nothing was stored under party_Id.
     */
    private String party_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all);
        ButterKnife.bind(this);
        mContext = this;
        // Registered with AppManager so the title's back button can close it through
        // finishActivity.
        AppManager.getInstance().addActivity(this);
        title_context.setText("三会一课");
        title_left.setOnClickListener(this);
        my_swipe.setOnRefreshListener(this);
        my_swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        my_recycle.setLayoutManager(new LinearLayoutManager(this));
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");

        initAdapter();
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The adapter shares myActivityList, so appending to that list and calling
        // notifyDataSetChanged is how new rows appear.
        mMyActivityAdapter = new MyActivityAdapter(mContext, myActivityList, "2");
        mMyActivityAdapter.setOnLoadMoreListener(this, my_recycle);
        mMyActivityAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        my_recycle.setAdapter(mMyActivityAdapter);
        // The adapter must exist before this request, because its callback calls into
        // mMyActivityAdapter.
        getMeetClass();
    }

    /**
     * 获取三会一课
     */
    private void getMeetClass() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // The page size 10 here must match the < 10 test below that detects the last page.
            object.put("pageSize", "10");
            object.put("party_id", party_Id);
            object.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.COURSEANDORGLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("三会/组织", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // "No data" arrives as a success code with text in message instead of an
                        // array, so it is checked before getJSONArray, which would throw on it.
                        if ("暂无数据".equals(message)) {
                            mMyActivityAdapter.loadMoreEnd();
                            my_swipe.setRefreshing(false);
                            return;
                        }
                        JSONArray worksArray = json.getJSONArray("message");
                        if (worksArray != null && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mBean = new Status();
                                mBean.setContent(object.getString("title"));
                                mBean.setTid(object.getString("cid"));
                                //加入type用来判断三会一课的状态
                                mBean.setType(object.getString("issign"));
                                mBean.setUserName(object.getString("dgwName"));
                                mBean.setHour(object.getString("subtime"));
                                myActivityList.add(mBean);
                            }
                            // A short page ends paging: with 10 per page, 23 rows arrive as 10, 10
                            // and 3, and the third reply stops load-more; a full final page of 10
                            // keeps it enabled, and the next request then gets the no-data reply.
                            if (worksArray.length() < 10) {
                                mMyActivityAdapter.loadMoreEnd();
                            } else {
                                mMyActivityAdapter.loadMoreComplete();
                                mMyActivityAdapter.setEnableLoadMore(true);
                            }
                            mMyActivityAdapter.notifyDataSetChanged();
                        } else {
                            mMyActivityAdapter.loadMoreEnd();
                        }
                    } else {
                        // On an error code the page counter rolls back, e.g. a failed page 3 sets
                        // page to 2 so the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        ToastUtils.show(getActivity(), message);
                        mMyActivityAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only page 1 requests come from onCreate or pull-to-refresh, so only they
                    // clear the spinner here; the no-data path cleared it before returning early.
                    if (page == 1) {
                        my_swipe.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged, leaving the spinner and the load-more state
                    // as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                // Unlike the success path, a network error clears the spinner whatever the page.
                my_swipe.setRefreshing(false);
                mMyActivityAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });

    }

    /**
     * Hands this activity to the base class and to the requests and toasts above.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the screen at once, and
        // loadMoreComplete puts the load-more footer back from an ended or failed state.
        page = 1;
        myActivityList.clear();
        mMyActivityAdapter.notifyDataSetChanged();
        mMyActivityAdapter.loadMoreComplete();
        getMeetClass();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; both failure paths in getMeetClass undo it.
        page++;
        getMeetClass();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Closes through AppManager, which this activity joined in onCreate.
                AppManager.getInstance().finishActivity(this);
                break;
            default:
        }
    }
}
