/*
 * Lists the user's experience write-ups from the server in pages of 50, with pull-to-refresh and
 * load-more. onCreate registers the screen with the activity manager and calls initView, which
 * reads the stored party id and leads through initAdapter to the first getData call. getData posts
 * the shared page counter and appends the results to mExperienceBeans, which the adapter displays.
 * Tapping an item opens one of two detail screens, chosen by the item's type. onRefresh and
 * onLoadMoreRequested adjust the page counter before fetching again.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ExperienceListAdapter;
import com.yt.partybuilding.beans.ExperienceBeans;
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
 * 我的心得
 */

public class ExperienceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page of the last request; load-more raises it, refresh resets it to 1, and the failure
     * branches lower it by one when it is above 1.
     */
    private int page = 1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    private ExperienceListAdapter mAdapter;
    /**
     * The adapter's backing list, created in initAdapter; refresh clears it in place, so the
     * adapter keeps the same instance.
     */
    private List<ExperienceBeans> mExperienceBeans;
    private String prat_Id;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_list);
        ButterKnife.bind(this);
        // Registered here so that the title-bar handler can close it through the same manager.
        AppManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        // Party id stored under "party_Id", with an empty string when absent; it is sent as
        // "party_id" in each request.
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(ExperienceListActivity.this);
            }
        });
        title_context.setText(R.string.my_experience);
        //下拉刷新控件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        mExperienceBeans = new ArrayList<>();
        mAdapter = new ExperienceListAdapter(mExperienceBeans);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //显示加载动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a full page arrives, so the first fetch cannot trigger a
        // second request before it returns.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type "党员进社区" open the community detail screen with their id under
                // "did". All other types open the general experience screen, which receives the
                // same did value under the key "jid".
                if(mExperienceBeans.get(position).getType().equals("党员进社区")){
                    Intent intent = new Intent(ExperienceListActivity.this, CommunityExperienceActivity.class);
                    intent.putExtra("did",mExperienceBeans.get(position).getDid());
                    intent.putExtra("title",mExperienceBeans.get(position).getTitle());
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(ExperienceListActivity.this, MyExperienceActivity.class);
                    intent.putExtra("jid",mExperienceBeans.get(position).getDid());
                    intent.putExtra("title",mExperienceBeans.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("party_id", prat_Id);
            object.put("page", page);
            // pageSize is sent as the string "50" and matches the threshold checked after parsing.
            object.put("pageSize", "50");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETEXPERIENCE, map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String string) {
                Log.e("我的心得列表", "=============" + string);
                try {
                    JSONObject json = new JSONObject(string);
                    String result = json.optString("code");
                    String mess = json.optString("message");
                    if ("30".equals(result)) {
                        // On code "30", "message" must be an array; each entry must have did,
                        // title, content, time and type, or getString throws into the catch.
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            ExperienceBeans mBean = new ExperienceBeans();
                            mBean.setDid(object.getString("did"));
                            mBean.setTitle(object.getString("title"));
                            mBean.setContent(object.getString("content"));
                            mBean.setTime(object.getString("time"));
                            mBean.setType(object.getString("type"));
                            mExperienceBeans.add(mBean);
                        }
                        mAdapter.notifyDataSetChanged();

                        // Fewer than 50 items ends paging. A full 50 re-enables load-more, so
                        // scrolling to the bottom requests page 2.
                        if (worksArray.length() < 50) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }

                    } else {
                        // For a non-success code, the server message is shown and paging is marked
                        // failed. The page is rolled back so that a retry repeats it.
                        ToastUtils.show(getActivity(), mess);
                        mAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only a first-page response ends the pull-to-refresh spinner here.
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On a network failure the spinner always stops, and the page rolls back as in the
                // non-success branch.
                ToastUtils.show(getActivity(), error);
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
        mExperienceBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        // Load-more is disabled again so it cannot fire while the list is empty and the first page
        // is loading.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request; the failure paths undo it.
        page++;
        getData();
    }
}
