/*
 * Shows a scrolling list of branch entries with pull-to-refresh and load-more wiring. onCreate
 * binds the views, registers the screen with AppManager, sets the title and calls initAdapter.
 * initAdapter first fills messageList with seven locally built Status entries, then hands that
 * list to a BranchAdapter on the RecyclerView. onLoadMoreRequested answers each load-more request
 * by comparing the adapter's data size with PAGE_SIZE and mCurrentCounter, and uses isErr to
 * alternate between a failure footer and appending sample data. The back area in the title bar
 * finishes the screen through AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.BranchAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.entite.DataServer;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyBranchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.branch_recycle)
    RecyclerView branch_recycle;
    private List<Status> messageList = new ArrayList<>();
    private BranchAdapter mBranchAdapter;
    private Context mContext;
    /**
     * Item count recorded when the adapter is set up; it is compared with messageList's size to
     * decide whether more items can be loaded.
     */
    private int mCurrentCounter = 0;
    private final int PAGE_SIZE = 10;
    /**
     * Passed to loadMoreEnd: true hides the end footer, false keeps it visible.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * Starts false, so the first eligible load-more request reports a failure and the retry after
     * it appends data.
     */
    private boolean isErr;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    private static final int TOTAL_COUNTER = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("我的支部");
        // 刷新监听
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        branch_recycle.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }
    private void initAdapter() {
        // Fills messageList before the adapter is built, so the adapter starts with the seven
        // entries.
        getBranchData();
        mBranchAdapter = new BranchAdapter(mContext,messageList);
        mBranchAdapter.setOnLoadMoreListener(this, branch_recycle);
        mBranchAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        branch_recycle.setAdapter(mBranchAdapter);
        // Records the starting item count, which is seven with the entries added above.
        mCurrentCounter = mBranchAdapter.getData().size();
        branch_recycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item shows its adapter position as a toast.
                Toast.makeText(mContext, Integer.toString(position), Toast.LENGTH_LONG).show();
            }
        });

    }
    private void getBranchData(){
        Status mStatus=new Status();
        mStatus.setUserName("明德门社区");
        mStatus.setHour("12:20");
        Status mStatus1=new Status();
        mStatus1.setUserName("外语学院社区");
        mStatus1.setHour("15:20");
        Status mStatus2=new Status();
        mStatus2.setUserName("东八里社区支部");
        mStatus2.setHour("09:20");
        Status mStatus3=new Status();
        mStatus3.setUserName("石油大学社区支部");
        mStatus3.setHour("20:20");
        Status mStatus4=new Status();
        mStatus4.setUserName("政法大学社区支部");
        mStatus4.setHour("20:20");
        Status mStatus5=new Status();
        mStatus5.setUserName("东一社区支部");
        mStatus5.setHour("20:20");
        Status mStatus6=new Status();
        mStatus6.setUserName("师大社区支部");
        mStatus6.setHour("20:20");
        messageList.add(mStatus);
        messageList.add(mStatus1);
        messageList.add(mStatus2);
        messageList.add(mStatus3);
        messageList.add(mStatus4);
        messageList.add(mStatus5);
        messageList.add(mStatus6);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Finishes the screen through the same AppManager it was added to in onCreate.
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while a load-more request is handled.
        swipeLayout.setEnabled(false);
        // With only the seven starting entries the size is below PAGE_SIZE (7 < 10), so loading
        // ends at once and the end footer is hidden.
        if (mBranchAdapter.getData().size() < PAGE_SIZE) {
            mBranchAdapter.loadMoreEnd(true);
        } else {
            // No items were added since the last recorded count, so the list is reported as
            // complete.
            if (mCurrentCounter >= messageList.size()) {
                mBranchAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
            } else {
                // The first time this branch is reached isErr is false, so the footer shows a
                // failure. The next request appends PAGE_SIZE sample items and records the new
                // count.
                if (isErr) {
                    mBranchAdapter.addData(DataServer.getSampleData(PAGE_SIZE));
                    mCurrentCounter = mBranchAdapter.getData().size();
                    mBranchAdapter.loadMoreComplete();
                } else {
                    isErr = true;
                    mBranchAdapter.loadMoreFail();
                }
            }
            // Pull-to-refresh is enabled again once the request in this branch has been answered.
            swipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {

    }
}
