/*
 * Lists articles of one category, given by the "pid" intent extra, under a banner image, with
 * pull-to-refresh and pages of 10. onCreate reads pid and title, sets up the views, then starts
 * the banner request and initAdapter, which sends the first article request; the two requests do
 * not depend on each other. getOnLineData appends parsed Status items to onLineList, which the
 * adapter shows. onRefresh clears the list and restarts at page 1, onLoadMoreRequested raises the
 * page first, and failures step the page back so the same page is retried.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class OnLineListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    public Activity getActivity() {
        return this;
    }

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.image_online)
    ImageView image_online;
    @BindView(R.id.online_recycle)
    RecyclerView online_recycle;
    @BindView(R.id.online_swipeLayout)
    SwipeRefreshLayout online_swipeLayout;

    /**
     * pid comes from the intent and is sent as the request's "type"; title is shown in the title
     * bar. Either may be null if the launching intent lacks the extra.
     */
    private String pid, title;
    private Context mContext;
    private OnLineAdapter mOnLineAdapter;
    /**
     * Backing list for the adapter; it is appended to and cleared in place, so the adapter always
     * sees the same instance.
     */
    private List<Status> onLineList = new ArrayList<>();
    private int page = 1;
    /**
     * Passed only to OnLineAdapter; the article request's "type" uses pid instead.
     */
    private String type = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_list);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);

        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        title = intent.getStringExtra("title");
        title_context.setText(title);
        title_left.setOnClickListener(this);

        online_swipeLayout.setOnRefreshListener(this);
        online_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        online_recycle.setLayoutManager(new LinearLayoutManager(this));
        // Runs on its own; a banner failure does not affect the list.
        getBannerPic();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter must exist before getOnLineData, because its callback uses mOnLineAdapter.
        mOnLineAdapter = new OnLineAdapter(mContext, onLineList, type);
        mOnLineAdapter.setOnLoadMoreListener(this, online_recycle);
        mOnLineAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        online_recycle.setAdapter(mOnLineAdapter);
        getOnLineData();
    }

    private void getOnLineData() {
        JSONObject object = new JSONObject();
        try {
            // The category id from the intent is sent under the "type" key.
            object.put("type", pid);
            object.put("page", page);
            // Sent as the number 10, which the result-length check below must match.
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.ARTICLENEWSLISTBYTYPE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // This message text with a success code means there are no rows, so paging
                        // ends here. The early return skips getJSONArray, which would throw
                        // because "message" holds a string in this case.
                        if ("暂无数据".equals(message)) {
                            mOnLineAdapter.loadMoreEnd();
                            if (page == 1) {
                                online_swipeLayout.setRefreshing(false);
                            }
                            return;
                        }

                        JSONArray worksArray = json.getJSONArray("message");
                        // An empty array also ends paging, the same as the no-data message.
                        if (worksArray != null && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mStatus = new Status();
                                mStatus.setContent(object.getString("article_title"));
                                mStatus.setSource(object.getString("article_sourceid"));
                                mStatus.setHour(object.getString("article_indate"));
                                mStatus.setImg(object.getString("article_img"));
                                mStatus.setText(object.getString("article_text"));
                                mStatus.setTid(object.getString("article_id"));
                                onLineList.add(mStatus);
                            }
                            // For example, 4 articles ends load more, while 10 resets the footer
                            // so the next scroll asks for page + 1.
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
                    } else {
                        // On a non-success code, "message" is shown as a toast, the footer shows
                        // the failure and the page is stepped back for a retry.
                        ToastUtils.show(mContext, message);
                        mOnLineAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // The spinner is stopped only for page 1, the request from onCreate or
                    // onRefresh.
                    if (page == 1) {
                        online_swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    // A parse failure ends the footer and turns load more off, so no more pages
                    // are requested until a refresh.
                    e.printStackTrace();
                    mOnLineAdapter.loadMoreEnd();
                    mOnLineAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                // A network error stops the spinner whatever the page.
                online_swipeLayout.setRefreshing(false);
                mOnLineAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(OnLineListActivity.this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the refreshed page 1 from following the old rows.
        onLineList.clear();
        mOnLineAdapter.notifyDataSetChanged();
        page = 1;
        // Marks any pending load as finished before starting again from page 1.
        mOnLineAdapter.loadMoreComplete();
        getOnLineData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the next page number is sent.
        page++;
        getOnLineData();
    }

    /**
     * 获取轮播图
     */
    private void getBannerPic() {
        // Asks for a single banner: page "1", pageSize "1", and the capitalised key "Type" with
        // "6".
        JSONObject object = new JSONObject();
        try {
            object.put("page", "1");
            object.put("pageSize", "1");
            object.put("Type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.BANNERLISTBYTYPE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("图片", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        // Each returned banner is loaded into the same ImageView; with pageSize 1
                        // only one is expected.
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            // banner_img is a path that is appended to BASE_URL to form the image
                            // address.
                            GlidLoad.SetImagView(getActivity(), AppConfig.BASE_URL + object.getString("banner_img"), image_online);
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
