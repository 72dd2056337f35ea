/*
 * Shows one party branch's profile screen. On each resume it posts the stored org and party ids to
 * the organisation endpoint, then fills the branch name, address and phone, a member list and an
 * activity list from that single JSON reply. Ids read from shared preferences in onCreate feed
 * every request. Both backing lists are cleared in onResume before the request, so repeated
 * resumes do not pile up rows. Each list has a placeholder layout that is shown instead of its
 * RecyclerView when the reply's array is empty, and onClick routes the back button and the two
 * 'more' rows.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.GroupMemberAdapter;
import com.yt.partybuilding.adapter.LightenWishAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.CircleImageView;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.FullLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.im_picture)
    CircleImageView im_picture;
    @BindView(R.id.recycle_activity)
    RecyclerView recycle_activity;
    @BindView(R.id.recycle_community)
    RecyclerView recycle_community;
    @BindView(R.id.recycle_member)
    RecyclerView recycle_member;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.relative_more_activity)
    RelativeLayout relative_more_activity;
    @BindView(R.id.relative_activity_data)
    RelativeLayout relative_activity_data;
    @BindView(R.id.relative_member_data)
    RelativeLayout relative_member_data;
    @BindView(R.id.relative_community_data)
    RelativeLayout relative_community_data;
    @BindView(R.id.relative_more_community)
    RelativeLayout relative_more_community;

    private Context mContext;
    private GroupMemberAdapter mGroupMemberAdapter;
    private LightenWishAdapter mLightenWishAdapter;
    /**
     * Read once in onCreate from shared preferences with an empty-string default, then sent with
     * every request.
     */
    private String org_id,party_Id;
    /**
     * Backing lists handed to the adapters: getMemberData fills them and onResume empties them, so
     * each resume rebuilds them from scratch.
     */
    private List<Status> groupList = new ArrayList<>();
    private List<Status> lightList = new ArrayList<>();
    /**
     * Page number sent in the request; nothing here changes it, so every request asks for page 1
     * with a page size of 3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_mobile);
        // Binding must follow setContentView so the annotated ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        // Registers with AppManager, which onClick later asks to finish this activity.
        AppManager.getInstance().addActivity(this);
        org_id = (String) SharedPrefsUtils.getParam(mContext, "org_id", "");
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
        initView();

    }

    private void initView() {
        title_left.setVisibility(View.VISIBLE);
        title_context.setText("支部信息");
        title_left.setOnClickListener(this);
        relative_more_activity.setOnClickListener(this);
        relative_more_community.setOnClickListener(this);
        // Only layout managers are installed here; adapters are attached later, when a reply with
        // data arrives.
        initMemberAdapter();
    }

    private void initMemberAdapter() {
        FullLinearLayout mFLayoutMemberList = new FullLinearLayout(
                getActivity(), FullLinearLayout.VERTICAL);
        mFLayoutMemberList.setScrollEnabled(false);
        mFLayoutMemberList.setOrientation(FullLinearLayout.HORIZONTAL);
        recycle_member.setLayoutManager(mFLayoutMemberList);
        FullLinearLayout mFLayoutActivity = new FullLinearLayout(
                getActivity(), FullLinearLayout.HORIZONTAL);
        mFLayoutActivity.setScrollEnabled(false);
        recycle_activity.setLayoutManager(mFLayoutActivity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success callback only appends, so without this clear a return to this screen would
        // show the same members and activities twice.
        groupList.clear();
        lightList.clear();
        getMemberData();
    }

    private void getMemberData() {
        //组织信息
        JSONObject object = new JSONObject();
        try {
            object.put("org_id", org_id);
            object.put("page", page);
            object.put("pageSize", "3");
            object.put("party_id", party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.ORGUSERLISTBYIDS, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("组织信息", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    //成功和失败只能判断code是否为30
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" counts as success; on any other code the message field is
                    // shown as a toast and nothing on screen changes.
                    if ("30".equals(code)) {
                        // On success, message holds an object with orgInfo, orgUser and activ,
                        // rather than the text shown on failure.
                        JSONObject jsonObject = json.getJSONObject("message");
                        //组织信息
                        JSONObject orgInfo = jsonObject.getJSONObject("orgInfo");
                        // The header is gathered into one Status and only drawn at the end by
                        // getInItView; getString throws on a missing key, so an absent field here
                        // or in either array skips the rest of this method through the catch.
                        Status mStatus = new Status();
                        mStatus.setAddress(orgInfo.getString("address")); //地址
                        mStatus.setOrg_name(orgInfo.getString("org_name"));
                        mStatus.setTid(orgInfo.getString("org_tel")); //电话
                        mStatus.setUserName(orgInfo.getString("sj_name")); //书记
                        //支部人员（党员列表）
                        JSONArray jsonArray = jsonObject.getJSONArray("orgUser");

                        // getJSONArray throws rather than returning null, so in practice the
                        // length test picks the list (one or more members) or the empty-state
                        // layout (zero).
                        if (jsonArray != null && jsonArray.length()>0){
                            recycle_member.setVisibility(View.VISIBLE);
                            relative_member_data.setVisibility(View.GONE);

                            // Status fields carry other meanings here: type holds ids, text the
                            // name, content the position and createdAt the phone, so the member
                            // adapter must read the same fields.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonPer = jsonArray.getJSONObject(i);
                                Status status = new Status();
                                status.setImg(jsonPer.getString("img"));
                                status.setType(jsonPer.getString("ids"));
                                status.setText(jsonPer.getString("name"));
                                status.setContent(jsonPer.getString("position"));
                                status.setCreatedAt(jsonPer.getString("tel"));
                                groupList.add(status);
                            }
                            // A new adapter is built on every reply instead of updating the old
                            // one, which is why the list is cleared in onResume first.
                            mGroupMemberAdapter = new GroupMemberAdapter(mContext, groupList);
                            recycle_member.setAdapter(mGroupMemberAdapter);
                        }else{
                            recycle_member.setVisibility(View.GONE);
                            relative_member_data.setVisibility(View.VISIBLE);
                        }
                        // Example: an activ array of two entries shows the list and the 'more' row
                        // and hides the placeholder; an empty array hides both the list and the
                        // 'more' row.
                        JSONArray jsonActivity = jsonObject.getJSONArray("activ");
                        //活动信息
                        if (jsonActivity != null && jsonActivity.length()>0){
                            relative_activity_data.setVisibility(View.GONE);
                            recycle_activity.setVisibility(View.VISIBLE);
                            relative_more_activity.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonActivity.length(); i++) {
                                JSONObject object = jsonActivity.getJSONObject(i);
                                Status mStatusActivity = new Status();
                                // Mapping: tid gets wish_id, content the title, userName the
                                // person count, hour the time and type the state.
                                mStatusActivity.setTid(object.getString("wish_id"));
                                mStatusActivity.setContent(object.getString("title"));
                                mStatusActivity.setUserName(object.getString("person_num"));
                                mStatusActivity.setHour(object.getString("time"));
                                mStatusActivity.setType(object.getString("state"));
                                lightList.add(mStatusActivity);
                            }
                            mLightenWishAdapter = new LightenWishAdapter(mContext, lightList);
                            recycle_activity.setAdapter(mLightenWishAdapter);
                        }else{
                            relative_more_activity.setVisibility(View.GONE);
                            relative_activity_data.setVisibility(View.VISIBLE);
                            recycle_activity.setVisibility(View.GONE);
                        }
                        // Runs only after both arrays are processed, so the header appears
                        // together with the lists.
                        getInItView(mStatus);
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

    /**
     * Writes the three labelled header lines; the secretary name stored on the Status is not
     * displayed here.
     */
    private void getInItView(Status mStatus) {
        if (mStatus!=null){
            tv_address.setText("地址："+mStatus.getAddress());
            tv_phone.setText("联系电话："+mStatus.getTid());
            tv_name.setText("支部名称："+mStatus.getOrg_name());
        }
    }

    /**
     * The community 'more' row opens PartyMembersActivity and the activity 'more' row opens
     * LightenWishActivity, neither with extras; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.relative_more_community:
                Intent intent0 = new Intent(mContext, PartyMembersActivity.class);
                startActivity(intent0);
                break;
            case R.id.relative_more_activity:
                Intent intent1 = new Intent(mContext, LightenWishActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Supplies this activity to OkHttpUtil and to the FullLinearLayout constructors.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
