/*
 * Shows one news category as a paged list that supports pull-to-refresh and load-more, choosing
 * the category from the title passed in the launching Intent. onCreate maps that title to a type
 * code, then initView builds the adapter over messageList and fetches page 1 through getInitView.
 * getInitView posts the page, page size and type, and appends each returned article to
 * messageList, the same list the adapter displays. onRefresh clears the list and resets page to 1,
 * while onLoadMoreRequested increments page before fetching. Failed requests step page back down,
 * so the next attempt asks for the same page again.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.yt.partybuilding.adapter.BuildingAdapter;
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
 * 功能：中、省、市级新闻和雁塔党建
 */

public class CentralStoreActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.mSwipeLayout_central)
    SwipeRefreshLayout mSwipeLayout_central;//刷新布局
    @BindView(R.id.recycler_central)
    RecyclerView recycler_central;//RecyclerView
    private BuildingAdapter mBuildingAdapter; //适配器
    private int page = 1; //页数
    private String title;
    private String type;
    private List<Status> messageList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central);
        ButterKnife.bind(this);
        mSwipeLayout_central.setOnRefreshListener(this);//设置下拉刷新事件
        mSwipeLayout_central.setColorSchemeColors(Color.rgb(47, 223, 189)); //设置加载圈颜色
        recycler_central.setLayoutManager(new LinearLayoutManager(this));
        title_left.setOnClickListener(this);
        Intent intent = getIntent();
        // The title arrives under the extra key "type" and must be present, because equals is
        // called on it; a title that matches none of the four branches leaves type null.
        title = intent.getStringExtra("type");
        title_context.setText(title);
        if (title.equals("中央动态")) {
            type = "1";
        } else if (title.equals("省级新闻")) {
            type = "2";
        } else if (title.equals("市级资讯")) {
            type = "3";
        } else if (title.equals("雁塔党建")) {
            type = "4";
        }
        if (messageList != null && messageList.size() > 0) {
            messageList.clear();
        }
        initView();
    }
    private void initView() {
        // The adapter is given messageList itself, so the callback's appends followed by
        // notifyDataSetChanged are what make new rows appear.
        mBuildingAdapter = new BuildingAdapter(getActivity(), messageList);
        // Load-more is tied to recycler_central, so scrolling to its end calls
        // onLoadMoreRequested.
        mBuildingAdapter.setOnLoadMoreListener(this, recycler_central);
        mBuildingAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycler_central.setAdapter(mBuildingAdapter);
        getInitView();
    }
    @Override
    public Activity getActivity() {
        return this;
    }
    /**
     * 访问网络
     */
    private void getInitView() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // The page size of 12 must match the 12 used below to detect the last page.
            object.put("pageSize", "12");
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The server receives the whole query as a single JSON object under the key paraJson.
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.ARTICLE_NEWSLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("视角", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is handled as a result; its message field holds either the
                    // no-data text or the array of articles.
                    if ("30".equals(code)) {
                        // With no data the list is complete, so the load-more footer is ended and
                        // any refresh spinner is stopped before returning.
                        if ("暂无数据".equals(message)) {
                            mBuildingAdapter.loadMoreEnd();
                            mSwipeLayout_central.setRefreshing(false);
                            return;
                        } else {
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mStatus = new Status();
                                    mStatus.setContent(object.getString("party_new_content"));
                                    mStatus.setImg(object.getString("party_new_img"));
                                    mStatus.setTid(object.getString("party_new_id"));
                                    mStatus.setHour(object.getString("party_new_date"));
                                    mStatus.setSource(object.getString("party_new_orgid"));
                                    mStatus.setType(object.getString("party_new_type"));
                                    mStatus.setText(object.getString("party_new_text"));
                                    mStatus.setUserName(object.getString("party_new_title"));
                                    messageList.add(mStatus);
                                }
                                // A short page means the server has no more: 7 items end
                                // load-more, while exactly 12 leave it open because a next page
                                // may exist.
                                if (worksArray.length() < 12) {
                                    mBuildingAdapter.loadMoreEnd();
                                } else {
                                    mBuildingAdapter.loadMoreComplete();
                                    mBuildingAdapter.setEnableLoadMore(true);
                                }
                                mBuildingAdapter.notifyDataSetChanged();
                            } else {
                                mBuildingAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Any other code shows the server message and rolls page back, so a failed
                        // request for page 3 leaves page at 2 and the next load-more asks for 3
                        // again.
                        ToastUtils.show(getActivity(), message);
                        mBuildingAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // A refresh always requests page 1, so the spinner only needs stopping on that
                    // page.
                    if (page == 1) {
                        mSwipeLayout_central.setRefreshing(false);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A response that cannot be parsed ends load-more, so no further pages are
                    // requested until a refresh.
                    mBuildingAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors take the same rollback path as error codes, and also stop the
                // spinner on every page.
                ToastUtils.show(getActivity(), msg);
                mSwipeLayout_central.setRefreshing(false);
                mBuildingAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The old rows are cleared and shown as cleared before page 1 is requested, so the
        // response is not appended to stale data.
        messageList.clear();
        mBuildingAdapter.notifyDataSetChanged();
        page = 1; //复位加载页数
        // Completing load-more resets the footer, which may have been ended or failed, so paging
        // can start again after the refresh.
        mBuildingAdapter.loadMoreComplete(); //加载更多完成
        getInitView();
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Page is raised before the request; both failure paths lower it again.
        page++; //加载页数加1
        getInitView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The back button closes this screen through AppManager.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
