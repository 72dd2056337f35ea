/*
 * Lists, ten per page, the items the stored party member has started, with pull-to-refresh and
 * load-more paging. onCreateView binds the views and reads the party id once. Every onResume
 * resets to page 1, empties sponsorList, builds a fresh ApproveAdapter on that list and fetches
 * the first page. getApproveData posts page, pageSize and party_id and appends the parsed Status
 * rows to sponsorList. onRefresh restarts from page 1 and onLoadMoreRequested advances page before
 * fetching; page is shared by all these paths and is stepped back when a fetch fails, so the same
 * page is requested again.
 */
package com.yt.partybuilding.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ApproveAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：党员我发起的
 */
public class MemberSponsorFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.approve_recycle)
    RecyclerView approve_recycle;
    private ApproveAdapter mApproveAdapter;
    /**
     * Handed to the adapter and only ever appended to or cleared, never replaced by another list.
     */
    private List<Status> sponsorList = new ArrayList<>();
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    private String part_Id;
    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class means the cached rootView is reused and this setup
        // is skipped; onResume still reloads the data.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fagment_approvel,null);
        ButterKnife.bind(this, rootView);
        part_Id = (String) SharedPrefsUtils.getParam(getActivity(), "party_Id", "");
        mContext = getActivity();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        approve_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Resetting page and the list on every resume makes a return to the screen reload from
        // page 1 instead of appending duplicate rows.
        page = 1;
        if (sponsorList!=null&&sponsorList.size()>0){
            sponsorList.clear();
        }
        initAdapter();
    }

    private void initAdapter() {
        // A new adapter is built on every resume; setOnLoadMoreListener attaches it to
        // approve_recycle so that scrolling to the end calls onLoadMoreRequested.
        mApproveAdapter = new ApproveAdapter(mContext, sponsorList,"4");
        mApproveAdapter.setOnLoadMoreListener(this, approve_recycle);
        mApproveAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        approve_recycle.setAdapter(mApproveAdapter);
        getApproveData();
    }

    private void getApproveData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // The page size "10" must match the threshold of 10 used below to detect the last
            // page.
            object.put("pageSize","10");
            object.put("party_id",part_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETCURRSELFPRO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("我发起的", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    if ("30".equals(code)){
                        // With code "30", message holds an array whose elements map field by field
                        // onto Status. getString throws on a missing field, which jumps to the
                        // catch: rows parsed before it stay in the list, while the load-more
                        // state, the notify and the spinner are left untouched.
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object1=worksArray.getJSONObject(i);
                            Status mStatus=new Status();
                            mStatus.setTid(object1.getString("propid"));
                            mStatus.setUserName(object1.getString("proUserName"));
                            mStatus.setType(object1.getString("proFlag"));
                            mStatus.setText(object1.getString("proName"));
                            mStatus.setHour(object1.getString("startTime"));
                            sponsorList.add(mStatus);
                        }
                        // A short page ends paging; for example, page 2 returning 4 rows calls
                        // loadMoreEnd and disables load-more. Exactly 10 rows keeps it enabled, so
                        // a final page of exactly 10 is followed by one more request that returns
                        // fewer rows.
                        if ( worksArray.length()<10){
                            mApproveAdapter.loadMoreEnd();
                            mApproveAdapter.setEnableLoadMore(false);
                        }else{
                            mApproveAdapter.loadMoreComplete();
                            mApproveAdapter.setEnableLoadMore(true);
                        }
                        mApproveAdapter.notifyDataSetChanged();
                    }else {
                        // Any other code counts as a failed load; page is stepped back so the next
                        // load-more asks for the same page again. Page 1 is never decremented.
                        mApproveAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                    }
                    // The refresh spinner is stopped only for page 1, the page that
                    // pull-to-refresh requests.
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String msg) {
                // A network error shows the message, stops the spinner, marks load-more failed and
                // steps page back, as a bad code does.
                ToastUtils.show(mContext, msg);
                swipeLayout.setRefreshing(false);
                mApproveAdapter.loadMoreFail();
                if (page > 1) {
                    page--;
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Clearing and notifying first empties the visible list. Load-more is disabled so
        // scrolling cannot request page 2 while page 1 loads; the response enables it again when
        // 10 rows arrive.
        page = 1;
        sponsorList.clear();
        mApproveAdapter.notifyDataSetChanged();
        mApproveAdapter.setEnableLoadMore(false);
        getApproveData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; a failed request decrements it again.
        page ++;
        getApproveData();
    }
}
