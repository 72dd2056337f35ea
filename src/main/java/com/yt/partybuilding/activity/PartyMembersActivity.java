/*
 * Shows the party members' community list as a paged, pull-to-refresh list. It reads party_Id from
 * shared preferences, then posts page, page size and party id to the community-list endpoint. Rows
 * from each response are appended to messageList, and the adapter is notified. The page field is
 * shared by the request callback, onRefresh and onLoadMoreRequested: load-more advances it before
 * each request, and any failure rolls it back so the same page is asked for again. A page with
 * fewer than 10 rows marks the end of paging.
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
import com.yt.partybuilding.adapter.PartyCommunityAdapter;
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
 * Serves as its own load-more, pull-to-refresh and title-click listener. Those callbacks and the
 * request callback all run against the same page and messageList state.
 */
public class PartyMembersActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.party_recycle)
    RecyclerView party_recycle;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    private Context mContext;
    private List<Status> messageList = new ArrayList<>();
    private PartyCommunityAdapter mPartyCommunityAdapter;
    /**
     * 1-based page number sent to the server; raised before a load-more request and lowered again
     * when that request fails.
     */
    private int page = 1;
    private String party_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_members);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        mContext = this;
        // Defaults to "" when nothing is stored, and is sent as party_id with every request.
        party_Id = (String) SharedPrefsUtils.getParam(mContext,"party_Id","");

        title_left.setOnClickListener(this);
        title_context.setText(R.string.party_member);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        party_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        // initAdapter sends the first request, so party_Id and the swipe listener are set up
        // before it.
        initAdapter();
    }

    private void initAdapter() {
        mPartyCommunityAdapter = new PartyCommunityAdapter(mContext, messageList);
        // Tying load-more to party_recycle lets the adapter call onLoadMoreRequested when the list
        // scrolls to its end.
        mPartyCommunityAdapter.setOnLoadMoreListener(this, party_recycle);
        mPartyCommunityAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        party_recycle.setAdapter(mPartyCommunityAdapter);
        getPartyData();
    }

    private void getPartyData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // Page size is fixed at 10; the success handler checks the returned row count against
            // the same 10 to decide whether more pages exist.
            object.put("number", "10");
            object.put("party_id",party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole request travels as one paraJson entry holding the JSON object.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity())
                .post(AppConfig.BASE_URL + AppConfig.PARTY_COMMUNITY_LIST, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e("党员进社区列表", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            // Code "30" means success. In that case message holds either the text
                            // 暂无数据 (no data) or the array of rows.
                            if ("30".equals(code)) {
                                // This is checked before getJSONArray, because a text message
                                // would make that call throw and skip the footer and spinner
                                // updates.
                                if ("暂无数据".equals(message)){
                                    mPartyCommunityAdapter.loadMoreEnd();
                                    swipeLayout.setRefreshing(false);
                                    return;
                                }
                                JSONArray worksArray = json.getJSONArray("message");
                                if (worksArray == null || worksArray.length() == 0) {
                                    mPartyCommunityAdapter.loadMoreEnd();
                                    swipeLayout.setRefreshing(false);
                                    return;
                                }
                                //解析Json
                                for (int i = 0; i < worksArray.length(); i++) {
                                    //遍历JsonArray
                                    JSONObject object = worksArray.getJSONObject(i);
                                    Status mStatus = new Status();
                                    // Every key below is required; a missing one raises
                                    // JSONException and ends parsing in the catch block.
                                    mStatus.setContent(object.getString("name"));
                                    mStatus.setImg(object.getString("image"));
                                    mStatus.setTid(object.getString("tid"));
                                    mStatus.setAddress(object.getString("address"));
                                    mStatus.setOrg_name(object.getString("org_name"));
                                    // The row's state value is kept in the source property, and
                                    // reladress in detail_address.
                                    mStatus.setSource(object.getString("state"));
                                    mStatus.setDetail_address(object.getString("reladress"));
                                    messageList.add(mStatus);
                                }
                                // A short page ends paging. For example, 7 rows means no further
                                // page, while exactly 10 leaves load-more on for the next page.
                                if (worksArray.length() < 10) {
                                    mPartyCommunityAdapter.loadMoreEnd();
                                } else {
                                    mPartyCommunityAdapter.loadMoreComplete();
                                    mPartyCommunityAdapter.setEnableLoadMore(true);
                                }
                                mPartyCommunityAdapter.notifyDataSetChanged();
                            } else {
                                // On a server-side failure the page is rolled back. For example,
                                // if page 3 fails, page returns to 2 and the next scroll asks for
                                // 3 again.
                                ToastUtils.show(getActivity(), message);
                                mPartyCommunityAdapter.loadMoreFail();
                                if (page > 1) {
                                    page = page - 1;
                                }
                            }
                            // Page 1 comes from startup or pull-to-refresh, so only then is the
                            // refresh spinner stopped here.
                            if (page == 1) {
                                swipeLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(mContext, msg);
                        // A network error always stops the spinner, whichever page was being
                        // loaded.
                        swipeLayout.setRefreshing(false);
                        mPartyCommunityAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Clearing the rows and resetting page before the request makes the first page replace the
        // old list instead of appending to it.
        messageList.clear();
        mPartyCommunityAdapter.notifyDataSetChanged();
        page = 1;
        // Resets the load-more footer so an earlier end or fail state does not block paging after
        // the refresh.
        mPartyCommunityAdapter.loadMoreComplete();
        getPartyData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; both failure paths undo it.
        page++;
        getPartyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left://返回
                // Closes this screen through AppManager, which registered it in onCreate.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
