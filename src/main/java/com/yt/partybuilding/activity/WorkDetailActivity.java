/*
 * Shows one approval item chosen by the "proId" extra and lets the user act on it. onCreate binds
 * views, reveals the approval bar or cancel button according to "type", attaches the picture and
 * step adapters, then getDetail posts the id and refills the lists and header texts from the
 * reply. Agree and refuse go through toOpinion to ApprovalOpinionActivity, transfer opens
 * ApproveActivity, and cancel posts getCancel directly. A child result of 200 or 300, or a
 * successful cancel, sets RESULT_OK and closes this screen.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ApprovalSubAdapter;
import com.yt.partybuilding.adapter.WorkPictureAdapter;
import com.yt.partybuilding.beans.OnlineWorksBean;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办公审批详情. type: 1 待我审批, 2 我已办理, 3 我的历史, 4 我发起的(可作废)
 */
public class WorkDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.tv_pro_name)
    TextView tv_pro_name;
    @BindView(R.id.tv_pro_type)
    TextView tv_pro_type;
    @BindView(R.id.tv_pro_user)
    TextView tv_pro_user;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_pro_status)
    TextView tv_pro_status;
    @BindView(R.id.tv_pro_content)
    TextView tv_pro_content;
    @BindView(R.id.grid_pic)
    MultiGridView grid_pic;
    @BindView(R.id.recycler_step)
    RecyclerView recycler_step;
    @BindView(R.id.linear_approve)
    LinearLayout linear_approve;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_transfer)
    TextView tv_transfer;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Request codes for the two child screens; onActivityResult compares resultCode, not the
     * request code, against the same values 200 and 300.
     */
    private static final int REQUEST_OPINION = 200;
    private static final int REQUEST_TRANSFER = 300;

    /**
     * Item id from the "proId" extra; sent in every request and passed on to both child screens.
     */
    private String proId;
    private String type;
    /**
     * Current user's id from shared preferences; sent as proUserId on cancel and forwarded to both
     * child screens.
     */
    private String party_Id;
    /**
     * picList and stepList are filled in place by getDetail, then their adapters, which were built
     * with these same list objects, are notified.
     */
    private List<OnlineWorksBean> picList = new ArrayList<>();
    private List<Status> stepList = new ArrayList<>();
    private WorkPictureAdapter mWorkPictureAdapter;
    private ApprovalSubAdapter mApprovalSubAdapter;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_transfer.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        title_context.setText("审批详情");
        Intent intent = getIntent();
        proId = intent.getStringExtra("proId");
        type = intent.getStringExtra("type");
        tv_pro_name.setText(intent.getStringExtra("name"));
        // The result is cast to String, so a value saved under "party_Id" with another type would
        // throw here.
        party_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");

        // Any type other than "1" or "4", including a missing extra, leaves both the approval bar
        // and the cancel button as the layout set them.
        if ("1".equals(type)) {
            linear_approve.setVisibility(View.VISIBLE);
        } else if ("4".equals(type)) {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        // Adapters are attached to the still-empty lists before getDetail runs, because its
        // callback only refills the lists and notifies them.
        mWorkPictureAdapter = new WorkPictureAdapter(this, picList);
        grid_pic.setAdapter(mWorkPictureAdapter);
        recycler_step.setLayoutManager(new LinearLayoutManager(this));
        recycler_step.setNestedScrollingEnabled(false);
        mApprovalSubAdapter = new ApprovalSubAdapter(this, stepList);
        recycler_step.setAdapter(mApprovalSubAdapter);
        getDetail();
    }

    /**
     * 事项详情
     */
    private void getDetail() {
        // The request body has one form entry, paraJson, holding {"proId": proId}; if proId is
        // null, JSONObject.put drops the key and the object stays empty.
        JSONObject object = new JSONObject();
        try {
            object.put("proId", proId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETPRODETAIL, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("审批详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" takes the success path; any other code shows the reply's
                    // message as a toast and leaves the screen unchanged.
                    if ("30".equals(code)) {
                        // On success "message" holds an object, so it is read again with
                        // getJSONObject; the optString copy above is only used in the failure
                        // toast.
                        JSONObject detail = json.getJSONObject("message");
                        // getString throws JSONException for any missing key; that exception is
                        // only printed, so whatever was filled before the missing key stays on
                        // screen and the rest is skipped.
                        tv_pro_name.setText(detail.getString("proName"));
                        tv_pro_user.setText("申请人：" + detail.getString("proUserName"));
                        tv_start_time.setText("申请时间：" + detail.getString("startTime"));
                        tv_pro_status.setText("状态：" + detail.getString("proStatus"));
                        tv_pro_content.setText(detail.getString("proContent"));
                        String proFlag = detail.getString("proFlag");
                        // proFlag "1" to "4" picks one of four type labels; for example "2" gives
                        // the goods in-and-out form label, and any other value leaves tv_pro_type
                        // untouched.
                        if ("1".equals(proFlag)) {
                            tv_pro_type.setText("类型：请假单");
                        } else if ("2".equals(proFlag)) {
                            tv_pro_type.setText("类型：物品出入单");
                        } else if ("3".equals(proFlag)) {
                            tv_pro_type.setText("类型：会议记录单");
                        } else if ("4".equals(proFlag)) {
                            tv_pro_type.setText("类型：一事一议");
                        }

                        // Clearing before the loop keeps a repeated getDetail from appending a
                        // second copy of every image.
                        picList.clear();
                        JSONArray imgArray = detail.getJSONArray("proImgs");
                        for (int i = 0; i < imgArray.length(); i++) {
                            OnlineWorksBean mBean = new OnlineWorksBean();
                            mBean.setImage(imgArray.getString(i));
                            picList.add(mBean);
                        }
                        mWorkPictureAdapter.notifyDataSetChanged();

                        stepList.clear();
                        JSONArray stepArray = detail.getJSONArray("steps");
                        for (int i = 0; i < stepArray.length(); i++) {
                            JSONObject step = stepArray.getJSONObject(i);
                            Status mStatus = new Status();
                            // approveStatus is required (getString), while every other step field
                            // uses optString and becomes "" when absent.
                            mStatus.setType(step.getString("approveStatus"));
                            // Step values go into Status setters whose names differ from the JSON
                            // keys: department name into userName, approver name into userAvatar,
                            // remark into org_name; code reading a step must use these setter
                            // names.
                            mStatus.setUserName(step.optString("departName"));
                            mStatus.setUserAvatar(step.optString("approveUserName"));
                            mStatus.setText(step.optString("approveResult"));
                            mStatus.setContent(step.optString("approveContent"));
                            mStatus.setOrg_name(step.optString("remark"));
                            mStatus.setHour(step.optString("approveTime"));
                            stepList.add(mStatus);
                        }
                        mApprovalSubAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * 作废
     */
    private void getCancel() {
        // Cancel sends the item id and the current user id as proUserId in the same paraJson form
        // entry.
        JSONObject object = new JSONObject();
        try {
            object.put("proId", proId);
            object.put("proUserId", party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.APPROVECANCLE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("作废", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    ToastUtils.show(getActivity(), message);
                    // The message is toasted either way; only code "30" sets RESULT_OK and closes,
                    // any other code keeps the screen open.
                    if ("30".equals(code)) {
                        setResult(RESULT_OK);
                        AppManager.getInstance().finishActivity(WorkDetailActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            // Agree sends result "1" and refuse sends "2" to the opinion screen; both use the same
            // request code.
            case R.id.tv_agree:
                toOpinion("1");
                break;
            case R.id.tv_refuse:
                toOpinion("2");
                break;
            case R.id.tv_transfer:
                // Transfer opens ApproveActivity with type "2"; the user id travels under the key
                // "part_Id", while toOpinion uses "partyId", so each child must read its own
                // spelling.
                Intent intent = new Intent(this, ApproveActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("part_Id", party_Id);
                intent.putExtra("proId", proId);
                startActivityForResult(intent, REQUEST_TRANSFER);
                break;
            case R.id.tv_cancel:
                getCancel();
                break;
        }
    }

    /**
     * Opens ApprovalOpinionActivity for a result with the chosen result value, the user id and the
     * item id; onActivityResult then decides whether to close.
     */
    private void toOpinion(String result) {
        Intent intent = new Intent(this, ApprovalOpinionActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("partyId", party_Id);
        intent.putExtra("proId", proId);
        startActivityForResult(intent, REQUEST_OPINION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ApprovalOpinionActivity 审批成功返回 200, ApproveActivity 转交成功返回 300
        if (resultCode == 200 || resultCode == 300) {
            setResult(RESULT_OK);
            AppManager.getInstance().finishActivity(this);
        }
    }
}
