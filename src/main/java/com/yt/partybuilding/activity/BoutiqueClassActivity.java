/*
 * Shows a two-column, paged list of course videos from the server, with pull-to-refresh and
 * load-more. onCreate binds the views and calls initView, which builds the adapter over
 * boutiqueList and requests page 1 through getBoutiqueData. Each response appends rows to
 * boutiqueList. onRefresh empties the list and resets page to 1, onLoadMoreRequested raises page,
 * and a failed request lowers it again.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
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
import com.yt.partybuilding.adapter.BoutiqueAdapter;
import com.yt.partybuilding.beans.BouqueClassBean;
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
 * description:精品课堂
 * */

public class BoutiqueClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Context mContext;
    /**
     * 1-based page number shared by the refresh, load-more and request code.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; responses append to it in place.
     */
    private List<BouqueClassBean> boutiqueList;
    private BoutiqueAdapter mBoutiqueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_class);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText(R.string.boutique_class);
        initView();
    }

    private void initView() {
        boutiqueList = new ArrayList<>();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        mBoutiqueAdapter = new BoutiqueAdapter(this, boutiqueList);
        mBoutiqueAdapter.setOnLoadMoreListener(this, rv_list);
        mBoutiqueAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // Load-more starts off and is switched on only once a full page of 10 rows arrives.
        mBoutiqueAdapter.setEnableLoadMore(false);
        rv_list.setAdapter(mBoutiqueAdapter);
        getBoutiqueData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        boutiqueList.clear();
        mBoutiqueAdapter.notifyDataSetChanged();
        page = 1;
        // Resets the adapter's load-more state before page 1 is fetched again.
        mBoutiqueAdapter.loadMoreComplete();
        getBoutiqueData();
    }

    /**
     * 获取精品课堂列表
     */
    private void getBoutiqueData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETVIDEOLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("精品课堂", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" means rows are under message as an array. For other codes, message
                    // holds the text shown to the user.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        // An empty array on code "30" leaves the list and the load-more state
                        // unchanged.
                        if (worksArray != null && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                BouqueClassBean mBouqueClassBean = new BouqueClassBean();
                                mBouqueClassBean.setVideo_img(object.getString("video_img"));
                                mBouqueClassBean.setVideo_indate(object.getString("video_indate"));
                                mBouqueClassBean.setVideo_name(object.getString("video_name"));
                                mBouqueClassBean.setVideo_sourceid(object.getString("video_sourceid"));
                                mBouqueClassBean.setVideo_src(object.getString("video_src"));
                                mBouqueClassBean.setVideo_id(object.getString("video_id"));
                                boutiqueList.add(mBouqueClassBean);
                            }
                            mBoutiqueAdapter.notifyDataSetChanged();
                            // For example, 4 rows end paging, while 10 rows enable load-more so
                            // the next page can be requested.
                            if (worksArray.length() < 10) {
                                mBoutiqueAdapter.loadMoreEnd();
                            } else {
                                mBoutiqueAdapter.loadMoreComplete();
                                mBoutiqueAdapter.setEnableLoadMore(true);
                            }
                        }
                    } else if ("20".equals(code)) {
                        mBoutiqueAdapter.loadMoreEnd();
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mBoutiqueAdapter.loadMoreFail();
                        // Undoes the raise from onLoadMoreRequested so a retry asks for the same
                        // page again.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only page-1 loads come from pull-to-refresh, so the spinner is stopped only
                    // then.
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                swipeLayout.setRefreshing(false);
                mBoutiqueAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; the request's failure paths lower it again.
        page = page + 1;
        getBoutiqueData();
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
}
