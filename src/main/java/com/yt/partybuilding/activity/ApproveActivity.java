/*
 * Shows a paged, searchable list of people from the server and, depending on the "type" extra,
 * either returns the tapped person to the caller or first hands the current item over to that
 * person. onCreate reads the extras and the stored party id, wires the search, clear, refresh and
 * back controls, then initAdapter fires the first getSelectData request. Every list request sends
 * the shared page counter and the search name. Refresh, search and clear reset page to 1 and empty
 * peopleList first, while load-more raises page and a failed request lowers it again. A tap on a
 * row comes back through getSelect, which ends the screen with a result code or, for type "2",
 * posts the hand-over first.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.SelectorPeopleAdapter;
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
 * description:审批人选择和转交人
 */
public class ApproveActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SelectorPeopleAdapter.SelectUpData {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.im_delete)
    ImageView im_delete;
    @BindView(R.id.im_search)
    ImageView im_search;
    @BindView(R.id.swipe_approve)
    SwipeRefreshLayout swipe_approve;
    @BindView(R.id.recycler_approve)
    RecyclerView recycler_approve;
    private Context mContext;
    /**
     * 1-based page number sent with every list request; onLoadMoreRequested raises it before the
     * call, and a failed call lowers it again but never below 1.
     */
    private int page = 1;
    /**
     * The adapter's backing list. Rows are appended in place, so it must be cleared and the
     * adapter notified before a fresh page 1 is loaded, or old rows stay in front of the new ones.
     */
    private List<Status> peopleList = new ArrayList<>();
    private SelectorPeopleAdapter mSelectorPeopleAdapter;
    /**
     * Search text kept in step with ed_search by the text watcher and sent as the name filter on
     * every list request, including refresh and load-more.
     */
    private String party_name = "";
    /**
     * Id of the tapped row. It is returned to the caller, or sent by getApproveData as the user
     * receiving the hand-over.
     */
    private String approveId = "";
    private String userName = "";
    /**
     * Mode from the intent. It picks the title here and the branch taken in getSelect.
     */
    private String type = "";
    /**
     * Party id from the intent, sent as party_id to scope the people list.
     */
    private String part_Id;
    /**
     * Id from the intent, sent with both the list request and the hand-over.
     */
    private String proId = "";
    private String partyId;//转交人的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_people);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        im_delete.setOnClickListener(this);
        part_Id = getIntent().getStringExtra("part_Id");
        // Read from shared preferences rather than the intent, falling back to an empty string
        // when nothing is stored under party_Id.
        partyId = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
        type = getIntent().getStringExtra("type");//1:选择审批人 2:转交 3:审批列表
        // Type "1" and any unknown type keep the layout's own title.
        if ("2".equals(type)) {
            title_context.setText("转交列表");
        } else if ("3".equals(type)) {
            title_context.setText("审批列表");
        }
        swipe_approve.setOnRefreshListener(this);
        im_search.setOnClickListener(this);
        swipe_approve.setColorSchemeColors(Color.rgb(47, 223, 189));
        recycler_approve.setLayoutManager(new LinearLayoutManager(this));
        proId = getIntent().getStringExtra("proId");
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only records the text; no request is made until the search icon is tapped.
                party_name = ed_search.getText().toString();
                im_delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must run after the layout manager is set, because it attaches the adapter and starts the
        // first page-1 request.
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mSelectorPeopleAdapter = new SelectorPeopleAdapter(mContext, peopleList, this);
        // Scrolling near the end of recycler_approve triggers onLoadMoreRequested.
        mSelectorPeopleAdapter.setOnLoadMoreListener(this, recycler_approve);
        mSelectorPeopleAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycler_approve.setAdapter(mSelectorPeopleAdapter);
        getSelectData();
    }

    /**
     * 获取审批人或转交人数据
     */
    private void getSelectData() {
        JSONObject object = new JSONObject();
        try {
            // pageSize is sent as the string "10", and the success handler treats fewer than 10
            // rows as the last page.
            object.put("page", page);
            object.put("pageSize", "10");
            object.put("party_id", part_Id);
            object.put("party_name", party_name);
            object.put("proId", proId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole request body goes as a single paraJson entry.
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETORGUSERINFO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("人员列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // Code "30" means rows are under message as an array. Any other code carries
                    // an error text in message instead.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            mStatus.setTid(object.getString("party_id"));
                            mStatus.setUserName(object.getString("party_name"));
                            mStatus.setImg(object.getString("party_img"));
                            peopleList.add(mStatus);
                        }
                        // For example, a page of 7 rows ends paging and disables load-more.
                        // Exactly 10 rows keep it on, so a following page with fewer rows is what
                        // ends it.
                        if (worksArray.length() < 10) {
                            mSelectorPeopleAdapter.loadMoreEnd();
                            mSelectorPeopleAdapter.setEnableLoadMore(false);
                        } else {
                            mSelectorPeopleAdapter.loadMoreComplete();
                            mSelectorPeopleAdapter.setEnableLoadMore(true);
                        }
                        mSelectorPeopleAdapter.notifyDataSetChanged();
                    } else {
                        String message = json.optString("message");
                        ToastUtils.show(mContext, message);
                        mSelectorPeopleAdapter.loadMoreFail();
                        // Undoes the raise from onLoadMoreRequested so a retry asks for the same
                        // page; for example, a failing page 3 drops back to 2.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // The pull-to-refresh spinner only belongs to page-1 loads, so it is stopped
                    // only then.
                    if (page == 1) {
                        swipe_approve.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
                swipe_approve.setRefreshing(false);
                mSelectorPeopleAdapter.loadMoreFail();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.im_search://搜索,根据名字
                // Searching with an empty name is refused; clearing the search goes through
                // im_delete instead.
                if (TextUtils.isEmpty(party_name)) {
                    ToastUtils.show(mContext, "搜索人不能为空");
                } else {
                    peopleList.clear();
                    mSelectorPeopleAdapter.notifyDataSetChanged();
                    page = 1;
                    getSelectData();
                }
                break;
            case R.id.im_delete:
                // Setting empty text also fires the watcher, which empties party_name but makes
                // im_delete visible again, so it is hidden after this line.
                ed_search.setText("");
                im_delete.setVisibility(View.GONE);
                peopleList.clear();
                mSelectorPeopleAdapter.notifyDataSetChanged();
                page = 1;
                // Load-more stays off until the new page 1 decides whether more pages exist.
                mSelectorPeopleAdapter.setEnableLoadMore(false);
                getSelectData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same reset as clearing the search, but it keeps the current search name.
        peopleList.clear();
        mSelectorPeopleAdapter.notifyDataSetChanged();
        page = 1;
        mSelectorPeopleAdapter.setEnableLoadMore(false);
        getSelectData();
    }

    @Override
    public void onLoadMoreRequested() {
        page = page + 1;
        getSelectData();
    }

    @Override
    public void getSelect(String tid, String name) {
        approveId = tid;
        userName = name;
        Intent intent = new Intent();
        // Type "1" returns only the id with result code 400. Any type other than "1" or "2"
        // returns the id and name with code 100.
        if ("1".equals(type)) {
            intent.putExtra("approveId", approveId);
            setResult(400, intent);
        } else if ("2".equals(type)) {//点击了转交按钮
            // A hand-over closes the screen only after the server accepts it, so this branch
            // returns before the shared finish below.
            getApproveData();
            return;
        } else {
            intent.putExtra("approveId", approveId);
            intent.putExtra("userName", userName);
            setResult(100, intent);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 转交
     */
    private void getApproveData() {
        JSONObject object = new JSONObject();
        try {
            object.put("proId", proId);
            // approveStatus, approveResult and flag are the same fixed values for every hand-over;
            // only the three ids vary.
            object.put("approveStatus", "2");
            object.put("approveResult", "3");
            object.put("approveContent", "");
            object.put("approveUserId", approveId);//被转交人的id
            object.put("proUserId", partyId);//转交人的id
            object.put("flag", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.APPROVEPRO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("终止", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // getString throws if message is missing, and the catch then just logs the
                    // error with no toast.
                    String message = json.getString("message");
                    // On code "30" the caller gets result 300 with an empty intent. Otherwise the
                    // screen stays open and shows the server's message.
                    if ("30".equals(code)) {
                        Intent intent = new Intent();
                        setResult(300, intent);
                        AppManager.getInstance().finishActivity(ApproveActivity.this);
                    } else {
                        ToastUtils.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
