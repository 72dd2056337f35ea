/*
 * Shows the current user's completed small wishes as a paged list with pull-to-refresh and
 * load-more. onCreate reads the stored phone number and builds the adapter, and initAdapter then
 * starts the first fetch. getLightenWish posts the page request and appends the parsed items to
 * the shared myActivityList. onRefresh and onLoadMoreRequested change the shared page counter
 * before fetching again. The error paths step that counter back, so a failed page is requested
 * again on the next load-more.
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
 * 微心愿完成界面
 */

public class DoneWishActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Set in onCreate before any other use, because getLightenWish's success callback passes it to
     * the toast.
     */
    private Context mContext;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.my_swipe)
    SwipeRefreshLayout my_swipe;
    @BindView(R.id.my_recycle)
    RecyclerView my_recycle;
    private MyActivityAdapter mMyActivityAdapter;
    /**
     * Phone number read from preferences under the key "praty_phone" and sent as "party_phone" in
     * every request; it is an empty string if nothing is stored.
     */
    private String praty_phone;

    /**
     * Page number of the most recent request; it starts at 1 and only increases through
     * onLoadMoreRequested.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, so items appended here appear only after
     * notifyDataSetChanged.
     */
    private List<Status> myActivityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all);
        ButterKnife.bind(this);
        mContext = this;
        title_left.setOnClickListener(this);
        title_context.setText("点亮微心愿");
        //下拉刷新控件
        my_swipe.setOnRefreshListener(this);
        my_swipe.setColorSchemeColors(Color.rgb(47,223, 189));
        my_recycle.setLayoutManager(new LinearLayoutManager(this));

        // Must be read before initAdapter, because initAdapter fires the first request, which
        // sends this value.
        praty_phone = (String) SharedPrefsUtils.getParam(mContext,"praty_phone","");

        initAdapter();
    }

    private void initAdapter() {
        // The adapter holds this same list instance; onRefresh clears it in place rather than
        // replacing it.
        mMyActivityAdapter = new MyActivityAdapter(mContext,myActivityList,"3");
        mMyActivityAdapter.setOnLoadMoreListener(this, my_recycle);
        //          显示加载动画
        mMyActivityAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        my_recycle.setAdapter(mMyActivityAdapter);

        getLightenWish();
    }
    /**
     * 获取点亮我的心愿
     */
    private void getLightenWish() {
        // The request body is a JSON object wrapped under "paraJson"; pageSize goes as the string
        // "10", and the success handler compares the item count against the same 10.
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
            object.put("pageSize","10");
            object.put("party_phone",praty_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.MYWISHLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String string) {
                Log.e("微心愿", "=============" + string);
                try {
                    JSONObject json = new JSONObject(string);
                    String result = json.optString("code");
                    String mess = json.optString("message");
                    // Code "30" is the success case; a "暂无数据" message on it means there is nothing
                    // to add, so paging ends and the spinner stops without touching the list.
                    if ("30".equals(result)) {
                        if("暂无数据".equals(mess)){
                            mMyActivityAdapter.loadMoreEnd();
                            my_swipe.setRefreshing(false);
                            return;
                        }
                        // On success the "message" field holds the item array; getJSONArray throws
                        // if it is not an array, which sends control to the catch below.
                        JSONArray worksArray = json.getJSONArray("message");
                        if(worksArray == null || worksArray.length() <= 0){
                            mMyActivityAdapter.loadMoreEnd();
                            ToastUtils.show(mContext,"暂无更多数据");
                        }else{
                            // Each item's name, wishId, type and time are copied into a Status;
                            // getString throws on a missing key, which ends the loop in the catch
                            // below.
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mBean = new Status();
                                mBean.setContent(object.getString("name"));
                                mBean.setTid(object.getString("wishId"));
                                mBean.setUserName(object.getString("type"));
                                mBean.setHour(object.getString("time"));

                                myActivityList.add(mBean);
                            }
                            // A short page means the server has no more; for example, 7 items end
                            // paging, while exactly 10 keep load-more enabled for the next page.
                            if (worksArray.length() < 10) {
                                mMyActivityAdapter.loadMoreEnd();
                            } else {
                                mMyActivityAdapter.loadMoreComplete();
                                mMyActivityAdapter.setEnableLoadMore(true);
                            }
                            mMyActivityAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // For any other code, the server message is shown and load-more is marked
                        // failed. A page above 1 is rolled back, so the next load-more asks for
                        // the same page again.
                        ToastUtils.show(getActivity(), mess);
                        mMyActivityAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only a first-page response stops the pull-to-refresh spinner on this path.
                    if (page == 1) {
                        my_swipe.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Network failure: the spinner stops, load-more shows its failure state, and the
                // page rolls back. For example, a failed page 3 returns the counter to 2.
                ToastUtils.show(getActivity(), error);
                my_swipe.setRefreshing(false);
                mMyActivityAdapter.loadMoreFail();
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
        // The page reset, list clear and loadMoreComplete all run before the request, so the first
        // page fills an empty list with load-more usable again.
        page = 1;
        myActivityList.clear();
        mMyActivityAdapter.notifyDataSetChanged();
        mMyActivityAdapter.loadMoreComplete();
        getLightenWish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the fetch; the failure branches undo this increment.
        page++;
        getLightenWish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The back button in the title bar closes this screen through the app-wide
                // activity manager.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
