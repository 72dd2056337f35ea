/*
 * Lists, in a four-column grid, the people who have signed up for the task whose tid comes in the
 * launching intent. Pages of ten are fetched from s_task_phone/joinPerson and appended to
 * signList, which backs the CommunityPicAdapter. Pull-to-refresh resets to page one, and the
 * adapter's load-more callback moves to the next page. The page field is shared by the request and
 * both callbacks, which step it back after a failed page so the next attempt repeats it.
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
import com.yt.partybuilding.adapter.CommunityPicAdapter;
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

public class SignUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.recycle_pic)
    RecyclerView recycle_pic;

    private Context mContext;
    /**
     * Task id sent with every request; it is null if the intent lacks the "tid" extra.
     */
    private String tid;

    // RecyclerView
    private CommunityPicAdapter mCommunityPicAdapter;// 活动报名成员
    /**
     * One-based page number of the request in flight or last made; the callbacks may step it back.
     */
    private int page = 1;//加载更过参数
    private List<Status> signList = new ArrayList<>();// 已报名信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // 获取接收数据
        tid = getIntent().getStringExtra("tid");
        title_context.setText("已报名");
        // 添加监听
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(SignUpActivity.this);
            }
        });
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recycle_pic.setLayoutManager(new GridLayoutManager(this,4));
        initAdapter();
    }

    private void initAdapter() {
        mCommunityPicAdapter = new CommunityPicAdapter(mContext, signList);
        mCommunityPicAdapter.setOnLoadMoreListener(this, recycle_pic);
        mCommunityPicAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // Load more starts off and is switched on only after a full page arrives, so a short first
        // page never leads to a page-two request.
        mCommunityPicAdapter.setEnableLoadMore(false);
        recycle_pic.setAdapter(mCommunityPicAdapter);
        getMemberData();
    }

    /*
       * 获取已报名参与人员
       * */
    private void getMemberData() {
        JSONObject object = new JSONObject();//创建json对象
        try {
            // page goes in as a number but "number" as the string "10"; the success branch
            // compares the row count with 10 to decide whether more pages may exist.
            object.put("page", page);//放入页数
            object.put("number", "10");//每页条数
            object.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole request travels as one parameter named paraJson that holds the JSON object.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + "s_task_phone/joinPerson", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("已报名人员列表", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" is the only success case; there, "message" holds the array of
                    // members, and otherwise it is a text shown as a toast.
                    if ("30".equals(code)) {
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            mStatus.setImg(object.getString("image"));
                            mStatus.setUserName(object.getString("userName"));
                            signList.add(mStatus);
                        }
                        mCommunityPicAdapter.notifyDataSetChanged();
                        // A page shorter than ten ends loading. For example, page 1 with 10 rows
                        // enables load more, then page 2 with 4 rows calls loadMoreEnd, so page 3
                        // is not requested.
                        if (worksArray.length() < 10) {
                            mCommunityPicAdapter.loadMoreEnd();
                        } else {
                            mCommunityPicAdapter.loadMoreComplete();
                            mCommunityPicAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                        mCommunityPicAdapter.loadMoreFail();
                        // Stepping back leaves page on the last page that loaded, so the retry
                        // after loadMoreFail repeats the failed page; page 1 is not lowered to 0.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Only a first-page response stops the refresh spinner; later pages show
                    // progress in the adapter's load-more footer.
                    if(page == 1){
                        swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
                // On error the spinner is stopped whatever the page, so a failed refresh does not
                // keep spinning.
                swipeLayout.setRefreshing(false);
                mCommunityPicAdapter.loadMoreFail();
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
        // The list is emptied and redrawn before reloading, and load more is switched off so the
        // footer does not ask for another page while page one reloads.
        signList.clear();
        mCommunityPicAdapter.notifyDataSetChanged();
        page = 1;
        mCommunityPicAdapter.setEnableLoadMore(false);
        getMemberData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before fetching; both failure paths undo this.
        page++;
        getMemberData();
    }
}
