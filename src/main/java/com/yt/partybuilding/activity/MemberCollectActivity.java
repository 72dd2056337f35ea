/*
 * Shows the signed-in party member's saved videos in a paged, pull-to-refresh list and lets the
 * user select and remove entries. onResume rebuilds the adapter and requests page 1. onRefresh and
 * the adapter's load-more callback reset or advance the shared page counter and call the same
 * request, whose callback appends rows and sets the load-more state. Tapping the title's
 * right-hand text toggles edit mode. In edit mode, item taps, select-all and the bottom bar keep
 * three things in step: each bean's retweet flag, the selected count in index, and the
 * video_store_id values in strCollectList. Confirming a delete drops flagged rows from the
 * adapter's list and sends the joined ids to the delete endpoint.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.CollectAdapter;
import com.yt.partybuilding.beans.BouqueClassBean;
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
 * 名称：会员--我的收藏
 */

public class MemberCollectActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CollectAdapter.OnItemClickListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;

    @BindView(R.id.title_right_tv)
    RelativeLayout title_right_tv;

    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.title_right_name)
    TextView title_right_name;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recycle_collect)
    RecyclerView recycle_collect;

    /**
     * Backing list handed to each new CollectAdapter; fetched pages are appended to it, and it is
     * cleared before page 1 is requested again.
     */
    private List<BouqueClassBean> mCollectList = new ArrayList<>();

    @BindView(R.id.linear_collect)
    LinearLayout linear_collect;

    /**
     * One-based page number sent with each list request; it is raised before a load-more request
     * and lowered back by one when a request past page 1 fails, so a retry asks for the same page.
     */
    private int page = 1;

    private Context mContext;

    private CollectAdapter mCollectAdapter;

    @BindView(R.id.relative_bottom)
    RelativeLayout relative_bottom;

    @BindView(R.id.relative_all)
    RelativeLayout relative_all;

    @BindView(R.id.tv_allSelect)
    TextView tv_allSelect;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_kan)
    TextView tv_kan;

    @BindView(R.id.check_bottom)
    ImageView check_bottom;

    /**
     * Starts in browse mode; editMode() flips it between the two constants below and passes it to
     * the adapter.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;

    private final static int MYLIVE_MODE_CHECK = 0;

    private final static int MYLIVE_MODE_EDIT = 1;

    /**
     * Set once every row is selected, either by selectAllMain() or by item taps reaching the list
     * size; it decides which branch the select-all control takes next.
     */
    private boolean isSelectAll = false;

    /**
     * Mirrors edit mode; item taps change the selection only while it is true.
     */
    private boolean editorStatus = false;

    /**
     * Count of selected rows; setBtnBackground() colours the delete text by whether it is zero,
     * and deleteVideo() opens no dialog while it is zero.
     */
    private int index = 0;

    /**
     * Holds the most recently tapped bean.
     */
    private BouqueClassBean myLive;

    /**
     * Read from shared preferences in onCreate, with an empty string when nothing is stored, and
     * sent as party_id on every list request.
     */
    private String party_Id;

    /**
     * video_store_id values of the selected rows in selection order; joined with commas for the
     * delete request and cleared afterwards.
     */
    List<String> strCollectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        mContext = this;
        // Registers with the app-wide activity manager, which the back control also uses to finish
        // this screen.
        AppManager.getInstance().addActivity(this);
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
        title_left.setOnClickListener(this);
        title_context.setText("我的收藏");
        title_right_name.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        relative_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_kan.setOnClickListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // No adapter is created here; onResume does that, so the list loads each time the screen
        // returns to the foreground.
        recycle_collect.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the list and resetting page before building a new adapter makes a return from
        // another screen reload from the first page instead of appending a second copy.
        mCollectList.clear();
        page = 1;
        initAdapter();
    }

    private void initAdapter() {
        // A fresh adapter over the same list each time; listeners are attached before the first
        // request so the callback can drive its load-more state.
        mCollectAdapter = new CollectAdapter(mContext, mCollectList);
        mCollectAdapter.setOnLoadMoreListener(this, recycle_collect);
        mCollectAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycle_collect.setAdapter(mCollectAdapter);
        mCollectAdapter.setOnItemClickListener(this);
        getCollectData();
    }

    /**
     * 我的收藏总接口
     */
    private void getCollectData() {
        // The request body carries the member id, the page number and a fixed page size of 10,
        // wrapped under the paraJson key.
        JSONObject object = new JSONObject();
        try {
            object.put("party_id", party_Id);
            object.put("page", page);
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.VIDEOSTORELIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("收藏列表", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    // "30" is the success code for this endpoint; any other code shows the
                    // server's message and marks load-more as failed.
                    if ("30".equals(code)) {
                        JSONArray commentArray = json.getJSONArray("message");
                        if (commentArray != null && commentArray.length() > 0) {
                            title_right_tv.setVisibility(View.VISIBLE);
                            linear_collect.setVisibility(View.GONE);
                            swipeLayout.setVisibility(View.VISIBLE);
                            title_right_name.setText("编辑");
                            // Each row maps server keys to bean fields: store_date becomes the
                            // date, and video_store_id, the id later sent for deletion, is stored
                            // as the source id.
                            for (int i = 0; i < commentArray.length(); i++) {
                                JSONObject object = commentArray.getJSONObject(i);
                                BouqueClassBean mBouqueClassBean = new BouqueClassBean();
                                mBouqueClassBean.setVideo_img(object.getString("video_img"));
                                mBouqueClassBean.setVideo_indate(object.getString("store_date"));
                                mBouqueClassBean.setVideo_name(object.getString("video_name"));
                                mBouqueClassBean.setVideo_sourceid(object.getString("video_store_id"));
                                mBouqueClassBean.setVideo_src(object.getString("video_src"));
                                mBouqueClassBean.setVideo_id(object.getString("video_id"));
                                mCollectList.add(mBouqueClassBean);
                            }
                            // A page shorter than the page size is treated as the last one. For
                            // example, 7 rows ends load-more, while exactly 10 rows leaves it on,
                            // so the next page is requested and may come back empty.
                            if (commentArray.length() < 10) {
                                //隐藏加载更多
                                mCollectAdapter.loadMoreEnd();
                                mCollectAdapter.setEnableLoadMore(false);
                            } else {
                                //完成开始加载更多
                                mCollectAdapter.loadMoreComplete();
                                mCollectAdapter.setEnableLoadMore(true);
                            }
                            //通知适配器刷新整个数据
                            mCollectAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // An empty page after the first only ends load-more and keeps the rows
                            // already shown.
                            mCollectAdapter.loadMoreEnd();
                        } else {
                            // An empty first page hides the edit control and shows the empty-state
                            // layout instead.
                            title_right_tv.setVisibility(View.GONE);
                            linear_collect.setVisibility(View.VISIBLE);
                            ToastUtils.show(mContext, "暂无数据");
                        }
                    } else {
                        ToastUtils.show(mContext, json.getString("message"));
                        //加载失败
                        mCollectAdapter.loadMoreFail();
                        // Stepping page back undoes the increment made in onLoadMoreRequested, so
                        // the adapter's retry requests the same page.
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                    // Only a page-1 request can come from pull-to-refresh, so the spinner is
                    // stopped just then.
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    // A parse failure, including a missing key in any row, turns load-more off;
                    // rows added before the failing one stay in the list.
                    e.printStackTrace();
                    //隐藏加载更多
                    mCollectAdapter.loadMoreEnd();
                    mCollectAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String msg) {
                // On a network failure the refresh spinner is stopped whatever the page, and the
                // page is stepped back as for a server error.
                ToastUtils.show(mContext, msg);
                swipeLayout.setRefreshing(false);
                mCollectAdapter.loadMoreFail();
                if (page > 1) {
                    page -= 1;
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
        // Dispatches the five views wired in onCreate: the empty-state link, the select-all row,
        // delete, back and the edit/cancel toggle.
        switch (v.getId()) {
            case R.id.tv_kan:
                Intent intent = new Intent(mContext, BoutiqueClassActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_all:
                selectAllMain();
                break;
            case R.id.tv_delete:
                deleteVideo();
                break;
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.title_right_name:
                editMode();
                break;
        }
    }

    private void editMode() {
        // Entering edit mode shows the bottom bar with the unchecked icon. Leaving it hides the
        // bar, zeroes the count and the select-all flag, and unflags every row through clearAll().
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            title_right_name.setText("取消");
            relative_bottom.setVisibility(View.VISIBLE);
            editorStatus = true;
            check_bottom.setImageResource(R.mipmap.ic_all_check);
        } else {
            title_right_name.setText("编辑");
            relative_bottom.setVisibility(View.GONE);
            editorStatus = false;
            index = 0;
            isSelectAll = false;
            clearAll();
        }
        mCollectAdapter.setEditMode(mEditMode);
    }

    /**
     * 删除选中的视频
     */
    private void deleteVideo() {
        // With nothing selected, only a toast is shown and no dialog opens.
        if (index == 0) {
            ToastUtils.show(mContext, "请选择");
        } else {
            //创建dialog
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            if (builder.getWindow() != null) {
                // The custom layout replaces the window content after show(), and its views are
                // then looked up on the dialog; the null checks skip wiring when the window or a
                // view is absent.
                builder.getWindow().setContentView(R.layout.pop_user);
                TextView msg = builder.findViewById(R.id.tv_msg);
                Button cancle = builder.findViewById(R.id.btn_cancle);
                Button sure = builder.findViewById(R.id.btn_sure);
                if (msg != null && cancle != null && sure != null) {
                    if (index == 1) {
                        msg.setText("您确定要删除选中的收藏吗？");
                    } else {
                        msg.setText("您确定要删除选中的收藏吗？");
                    }
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Walking from the end lets rows be removed during the loop without
                            // skipping the row that slides into a freed slot. For example, with
                            // three rows and positions 1 and 2 flagged, i goes 3, 2, 1 and both
                            // flagged rows are removed.
                            for (int i = mCollectAdapter.getMyLiveList().size(); i > 0; i--) {
                                BouqueClassBean myLive = mCollectAdapter.getMyLiveList().get(i - 1);
                                if (myLive.isRetweet()) {
                                    mCollectAdapter.getMyLiveList().remove(myLive);
                                    index--;
                                }
                            }
                            // The count is set to zero after removal whatever the loop left in it,
                            // and the delete text colour follows.
                            index = 0;
                            setBtnBackground(index);
                            // When every row has been removed, the screen switches to its empty
                            // state and hides the edit controls.
                            if (mCollectAdapter.getMyLiveList().size() == 0) {
                                relative_bottom.setVisibility(View.GONE);
                                linear_collect.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                                title_right_tv.setVisibility(View.GONE);
                            }
                            // The server request goes out after the local rows are already gone;
                            // its reply only produces a toast.
                            getListToString();
                            mCollectAdapter.notifyDataSetChanged();
                            builder.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取List集合的id转换为String类型
     */
    private void getListToString() {
        // Joins the selected ids with commas and no trailing comma, so ["4","9","12"] gives
        // "4,9,12", while an empty selection passes an empty string. The id list is cleared only
        // after the request has been started.
        StringBuilder sb = new StringBuilder();
        if (strCollectList != null && strCollectList.size() > 0) {
            for (int i = 0; i < strCollectList.size(); i++) {
                if (i < strCollectList.size() - 1) {
                    sb.append(strCollectList.get(i) + ",");
                } else {
                    sb.append(strCollectList.get(i));
                }
            }
        }
        getDeleteData(sb.toString());
        strCollectList.clear();
    }

    /**
     * 删除视频收藏列表
     */
    private void getDeleteData(String str) {
        // Sends the comma-joined video_store_id string under paraJson to the delete endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("video_store_id", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.DELETEVIDEOSTORE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("删除接口", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    // getString throws when message is absent, and the catch below only logs it;
                    // both result codes show the server's message.
                    String msg = json.getString("message");
                    if ("30".equals(code)) {
                        ToastUtils.show(mContext, msg);
                    } else {
                        ToastUtils.show(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void selectAllMain() {
        if (mCollectAdapter != null) {
            // Select-all flags every row and adds each video_store_id not already present, so ids
            // picked earlier by taps are not repeated; index becomes the row count.
            if (!isSelectAll) {
                int j = mCollectAdapter.getMyLiveList().size();
                for (int i = 0; i < j; i++) {
                    mCollectAdapter.getMyLiveList().get(i).setRetweet(true);
                    String content = mCollectAdapter.getMyLiveList().get(i).getVideo_sourceid();
                    if (!strCollectList.contains(content)) {
                        strCollectList.add(mCollectAdapter.getMyLiveList().get(i).getVideo_sourceid());
                    }
                }
                index = mCollectAdapter.getMyLiveList().size();
                tv_allSelect.setText("取消全选");
                isSelectAll = true;
                check_bottom.setImageResource(R.mipmap.ic_select_check);
            } else {
                // Deselecting clears every flag and empties the id list, and index returns to
                // zero.
                int j = mCollectAdapter.getMyLiveList().size();
                for (int i = 0; i < j; i++) {
                    mCollectAdapter.getMyLiveList().get(i).setRetweet(false);
                    strCollectList.clear();
                }
                index = 0;
                tv_allSelect.setText("全选");
                isSelectAll = false;

                check_bottom.setImageResource(R.mipmap.ic_all_check);
            }
            // Delete stays enabled in both cases; setBtnBackground() only recolours its text by
            // the new count.
            tv_delete.setEnabled(true);
            mCollectAdapter.notifyDataSetChanged();
            setBtnBackground(index);
        }
    }

    private void clearAll() {
        // Called when leaving edit mode: it unflags every row, empties the ids and resets the
        // select-all label. It does not touch index, which editMode() zeroes before calling it.
        for (BouqueClassBean live : mCollectAdapter.getMyLiveList()) {
            live.setRetweet(false);
        }
        strCollectList.clear();
        isSelectAll = false;
        tv_allSelect.setText("全选");
        setBtnBackground(0);
    }

    /**
     * Uses black text when something is selected and the White colour resource when the count is
     * zero. The view stays enabled either way, so deleteVideo() does its own zero check.
     */
    private void setBtnBackground(int index) {
        if (index != 0) {
            tv_delete.setTextColor(Color.BLACK);
        } else {
            tv_delete.setTextColor(ContextCompat.getColor(this, R.color.White));
        }
        tv_delete.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Clears the list and disables load-more while the first page is fetched again; the
        // callback turns load-more back on if that page is full.
        page = 1;
        mCollectList.clear();
        mCollectAdapter.notifyDataSetChanged();
        mCollectAdapter.setEnableLoadMore(false);
        getCollectData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and a failed request steps it back in the
        // callback.
        page += 1;
        getCollectData();
    }

    @Override
    public void onItemClickListener(int pos, List<BouqueClassBean> collectList) {
        // Taps outside edit mode change nothing here.
        if (editorStatus) {
            myLive = collectList.get(pos);
            boolean isSelect = myLive.isRetweet();
            // Selecting raises the count and records the id. When the count reaches the list size,
            // as on the third tap in a three-row list, the select-all label and icon switch to
            // their all-selected form.
            if (!isSelect) {
                index += 1;
                myLive.setRetweet(true);
                if (index == collectList.size()) {
                    isSelectAll = true;
                    tv_allSelect.setText("取消全选");
                    check_bottom.setImageResource(R.mipmap.ic_select_check);

                }
                strCollectList.add(collectList.get(pos).getVideo_sourceid());
            } else {
                // Deselecting lowers the count, always clears select-all, and removes the first
                // matching id from strCollectList.
                myLive.setRetweet(false);
                index -= 1;
                isSelectAll = false;
                tv_allSelect.setText("全选");
                check_bottom.setImageResource(R.mipmap.ic_all_check);
                strCollectList.remove(collectList.get(pos).getVideo_sourceid());
            }
            setBtnBackground(index);
            mCollectAdapter.notifyDataSetChanged();
        }
    }
}
