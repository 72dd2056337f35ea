/*
 * Shows a two-column grid of entries fetched from the server page by page, with pull-to-refresh
 * and load-more. onCreate binds the views and calls initView. initView sets up the title bar and
 * grid, then calls initAdapter, which wraps the shared list mStarsShineBeans in the adapter and
 * starts the first getData. getData posts the current page, appends the parsed items to that list
 * and tells the adapter whether more pages exist. onRefresh resets the list and page to 1,
 * onLoadMoreRequested advances page before fetching, and tapping a cell opens
 * StarsShineDetilsActivity with the item's id under the "xid" extra.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.StarsShineAdapter;
import com.yt.partybuilding.beans.StarsShineBeans;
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

//星光闪耀
public class StarsShineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private Context mContext;
    private List<StarsShineBeans> mStarsShineBeans;
    private StarsShineAdapter mAdapter;
    /**
     * Number of the page last requested, starting at 1. getData reads it and onLoadMoreRequested
     * raises it; a failed request lowers it again so the same page is asked for next time.
     */
    private int  page=1;
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stars_shine);
        ButterKnife.bind(this);
        mContext = this;
        // Registers with AppManager, which the back button later uses to finish this screen.
        AppManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {

        title_left.setVisibility(View.VISIBLE);

        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(StarsShineActivity.this);
            }
        });
        title_context.setText(R.string.starlight_shining);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        initAdapter();

    }

    private void initAdapter() {

        // The adapter shares this list. getData appends to it and onRefresh clears it, so it must
        // stay the same instance.
        mStarsShineBeans = new ArrayList<>();
        mAdapter = new StarsShineAdapter(mStarsShineBeans);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a request returns a full page, so the adapter cannot ask for
        // page 2 before page 1 has arrived.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, StarsShineDetilsActivity.class);
                // position indexes the same list the adapter displays, so the id belongs to the
                // tapped cell. The detail screen reads it back with getStringExtra("xid").
                intent.putExtra("xid", mStarsShineBeans.get(position).getId());
                startActivity(intent);
            }
        });
        getData();

    }

    private void getData(){
        JSONObject object = new JSONObject();
        try {

            object.put("page", page);
            // The page size is sent as the string "10", but the check after parsing compares the
            // item count with the int 10, so both must change together.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The server takes the whole request as one JSON object under the "paraJson" key.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETQUERY, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("星光闪耀列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Success is code "30". On success "message" holds the array of items, or
                    // "暂无数据" when there are none; otherwise it holds the text shown in the toast.
                    if ("30".equals(code)) {

                        JSONArray worksArray="暂无数据".equals(message) ? new JSONArray() : json.getJSONArray("message");

                        for(int i=0;i<worksArray.length();i++){
                            JSONObject object =worksArray.getJSONObject(i);
                            StarsShineBeans  mBean=new StarsShineBeans();
                            // Each getString throws JSONException when its field is missing. That
                            // jumps to the catch, which skips the notify and load-more calls below
                            // for this response.
                            mBean.setId(object.getString("xid"));
                            mBean.setName(object.getString("name"));
                            mBean.setImage(object.getString("image"));
                            mBean.setAddress(object.getString("address"));

                            mStarsShineBeans.add(mBean);

                        }

                        mAdapter.notifyDataSetChanged();

                        // A short page means there is no more data. For example, 7 items on page 3
                        // calls loadMoreEnd, while exactly 10 items keeps load-more active so page
                        // 4 can be requested.
                        if (worksArray.length() < 10) {
                            //数据全部加载完毕
                            mAdapter.loadMoreEnd();
                        } else {
                            //成功获取更多数据
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                    }else {

                        ToastUtils.show(getActivity(), message);
                        //数据加载失败
                        mAdapter.loadMoreFail();
                        // Undoes the increment from onLoadMoreRequested so the retry asks for the
                        // failed page again. For example, a failed page 3 leaves page at 2, and
                        // the next load-more requests 3.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }

                    //第一页加载完成后结束下拉刷新
                    if (page == 1) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // Unlike onSuccess, this stops the refresh spinner on every error, whatever the
                // page.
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
        // Items are dropped from the backing list here, and the grid is told at once.
        mStarsShineBeans.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        // Load-more is switched off during a refresh so that scrolling to the bottom cannot
        // request page 2 while page 1 is reloading.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances first, because getData reads page when it builds the request.
        page++;
        getData();
    }
}
