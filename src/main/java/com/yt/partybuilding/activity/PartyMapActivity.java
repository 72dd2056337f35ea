/*
 * Lists organisations page by page with pull-to-refresh and load-more, and can switch to a name
 * search over the same list. The type flag records which mode is active. onRefresh and
 * onLoadMoreRequested use it to choose between getPartyData with the page counter and
 * getSearchParty with allPage and textContent. Both requests append parsed rows to mapList, which
 * the adapter renders, and set the adapter's load-more state from the row count. Tapping a row
 * calls getBranchData, which asks for that row's sub-entries and opens BranchMapActivity only if
 * at least one comes back.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.MapPartyAdapter;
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

// 党建地图
public class PartyMapActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.relative_btn)
    RelativeLayout relative_btn;
    @BindView(R.id.map_swipeLayout)
    SwipeRefreshLayout map_swipeLayout;
    @BindView(R.id.map_recycle)
    RecyclerView map_recycle;

    private Context mContext;
    private int page = 1;
    private MapPartyAdapter mMapPartyAdapter;
    private List<Status> mapList = new ArrayList<Status>();
    private String textContent;
    /**
     * Page counter for search mode, kept apart from page so each mode pages on its own counter;
     * the search button resets both.
     */
    private int allPage = 1;
    // true 表示当前列表为搜索结果
    private boolean type = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_map);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_context.setText("党建地图");
        title_left.setOnClickListener(this);
        relative_btn.setOnClickListener(this);
        map_swipeLayout.setOnRefreshListener(this);
        //设置进度条颜色
        map_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        map_recycle.setLayoutManager(new LinearLayoutManager(this));
        initPartyAdapter();
        // Taps index mapList at the tapped position, which relies on mapList being the list the
        // adapter shows.
        map_recycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tid holds the row's pid and userName its name, as filled in by both the list
                // parser and the search parser.
                String oid = mapList.get(position).getTid();
                String userName = mapList.get(position).getUserName();
                getBranchData(oid,userName);
            }
        });
    }

    private void initPartyAdapter() {
        // 1、创建适配器
        mMapPartyAdapter = new MapPartyAdapter(mContext, mapList);
        mMapPartyAdapter.setOnLoadMoreListener(this, map_recycle);
        // 展示动画
        mMapPartyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // 2、设置适配器
        map_recycle.setAdapter(mMapPartyAdapter);
        // The initial load is the plain list, since type starts false.
        getPartyData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_btn:
                // The search button clears the rows and resets both counters, so results start at
                // page 1 with no old rows.
                mapList.clear();
                mMapPartyAdapter.notifyDataSetChanged();
                allPage = 1;
                page = 1;
                textContent = ed_search.getText().toString();
                // Empty text switches back to plain mode for later refresh and load-more, but this
                // tap still sends the search request with the empty name.
                if (TextUtils.isEmpty(textContent)) {
                    type = false;
                } else {
                    type = true;
                }
                // Passes the field just read; onRefresh and onLoadMoreRequested reuse it for later
                // pages.
                getSearchParty(textContent);
                break;
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    //    党工委列表
    private void getPartyData() {
        JSONObject object = new JSONObject();
        try {
//            page 当前页数    pagesize 单页显示条数
            object.put("page", page);
            // pageSize is sent as the string "10"; the end check below compares against 10 rows.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.DGWLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党工委列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is parsed. Other codes show the message, mark load-more as
                    // failed and roll page back. A message that is not an array throws into the
                    // catch, which only prints it.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        if (null != worksArray && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mStatus = new Status();
                                // Fields are stored under reused names: pid becomes tid, name
                                // becomes userName, phone is stored as content and scribe_name as
                                // org_name. The adapter and the click handler read them under
                                // these names.
                                mStatus.setTid(object.getString("pid"));
                                mStatus.setUserName(object.getString("name"));
                                mStatus.setAddress(object.getString("address"));
                                mStatus.setContent(object.getString("phone"));
                                mStatus.setOrg_name(object.getString("scribe_name"));
                                mapList.add(mStatus);
                            }
                            // Fewer than 10 rows means this was the last page. Exactly 10 keeps
                            // load-more enabled; if the next page then comes back as an empty
                            // array, the else branch ends paging.
                            if (worksArray.length() < 10) {
                                mMapPartyAdapter.loadMoreEnd();
                            } else {
                                mMapPartyAdapter.loadMoreComplete();
                                mMapPartyAdapter.setEnableLoadMore(true);
                            }
                            mMapPartyAdapter.notifyDataSetChanged();
                        } else {
                            mMapPartyAdapter.loadMoreEnd();
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mMapPartyAdapter.loadMoreFail();
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // page is 1 after a refresh, so only first-page responses stop the spinner.
                    if (page == 1) {
                        //关闭下拉刷新
                        map_swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // Errors stop the spinner whatever the page.
                map_swipeLayout.setRefreshing(false);
                mMapPartyAdapter.loadMoreFail();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    //    搜索列表
    private void getSearchParty(String textContent) {
        JSONObject object = new JSONObject();
        try {
//            page 当前页数    pagesize 单页显示条数
            object.put("page", allPage);
            object.put("pageSize", "10");
            object.put("name", textContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.BYCONDITION, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("搜索列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        if (null != worksArray && worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                Status mStatus = new Status();
                                mStatus.setTid(object.getString("pid"));
                                mStatus.setUserName(object.getString("name"));
                                mStatus.setAddress(object.getString("address"));
                                mStatus.setContent(object.getString("phone"));
                                mStatus.setOrg_name(object.getString("scribe_name"));
                                mapList.add(mStatus);
                            }
                            if (worksArray.length() < 10) {
                                mMapPartyAdapter.loadMoreEnd();
                            } else {
                                mMapPartyAdapter.loadMoreComplete();
                                mMapPartyAdapter.setEnableLoadMore(true);
                            }
                            mMapPartyAdapter.notifyDataSetChanged();
                        } else {
                            // Unlike the plain list, an empty search page shows a message,
                            // including an empty later page that follows a full one.
                            ToastUtils.show(getActivity(), "无符合条件的内容");
                            mMapPartyAdapter.notifyDataSetChanged();
                            mMapPartyAdapter.loadMoreEnd();
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mMapPartyAdapter.loadMoreFail();
                        // allPage is rolled back so the failed search page is requested again next
                        // time.
                        if (allPage > 1) {
                            allPage = allPage - 1;
                        }
                    }
                    if (allPage == 1) {
                        //关闭下拉刷新
                        map_swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                map_swipeLayout.setRefreshing(false);
                mMapPartyAdapter.loadMoreFail();
                if (allPage > 1) {
                    allPage = allPage - 1;
                }
            }
        });
    }

    /**
     * SwipeRefreshLayout刷新调用的方法
     */

    @Override
    public void onRefresh() {
        // Clears the rows before re-requesting page 1 of whichever mode is active.
        // loadMoreComplete resets an earlier loadMoreEnd so paging can start again.
        mapList.clear();
        mMapPartyAdapter.notifyDataSetChanged();
        mMapPartyAdapter.loadMoreComplete();
        if (!type) {
            page = 1;
            getPartyData();
        } else {
            allPage = 1;
            getSearchParty(textContent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // type picks the counter and the request: the plain list advances page, and search
        // advances allPage and repeats textContent.
        if (!type) {
            page++;
            getPartyData();
        } else {
            allPage++;
            getSearchParty(textContent);
        }
    }

    //    党委/支部列表
    private void getBranchData(String oid, String name) {
        // Asks for page 1 with pageSize "1" under the row's oid. The result is only checked for
        // being non-empty, to decide whether there are sub-entries to open.
        JSONObject object = new JSONObject();
        try {
//            page 当前页数    pagesize 单页显示条数
            object.put("page", 1);
            object.put("pageSize", "1");
            object.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.ORGMAPINFO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党委/支部列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        if (null != worksArray && worksArray.length() > 0) {
                            // oid and the row's name are passed on to BranchMapActivity as the
                            // extras "oid" and "userName".
                            Intent intent = new Intent(mContext, BranchMapActivity.class);
                            intent.putExtra("oid",oid);
                            intent.putExtra("userName",name);
                            startActivity(intent);
                        } else {
                            // An empty array means there is nothing to open, so only a message is
                            // shown.
                            ToastUtils.show(getActivity(),"暂无下属支部");
                        }
                    } else {
                        ToastUtils.show(getActivity(),message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Errors here only show a message; this request does not page, so no counter or
                // adapter state is touched.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

}
