/*
 * Shows one party organization's details and member grid for the org_id saved in shared
 * preferences. onCreate binds the views and starts getOrganization, which posts the id to the
 * server. The callback parses the reply into one Status for the header fields and a list of Status
 * members for the grid adapter. The back area closes the screen through AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.OrganizationAdapter;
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

public class OrganizationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.im_picture)
    ImageView im_picture;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.grid_view_member)
    MultiGridView grid_view_member;
    private Context mContext;
    /**
     * Filled only by the success callback and never cleared, so each successful reply appends to
     * it.
     */
    private List<Status> orgList = new ArrayList<>();
    private OrganizationAdapter mOrganizationAdapter;
    private String org_id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_context.setText(R.string.text_or_info);
        title_left.setOnClickListener(this);
        // When no org_id is stored this falls back to an empty string, and that empty id is still
        // sent.
        org_id = (String) SharedPrefsUtils.getParam(mContext, "org_id", "");
        getOrganization();
    }

    private void getOrganization() {
        JSONObject object = new JSONObject();
        try {
            object.put("org_id", org_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The request carries the JSON object as the single paraJson entry of the form map.
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.ORGUSERLISTBYIDS, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("组织信息", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // message is read as text for the error toast; on success the same key holds
                    // an object, which is parsed below.
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is taken as success; any other code shows message and leaves
                    // the screen unchanged.
                    if ("30".equals(code)) {
                        JSONObject jsonObject = json.getJSONObject("message");
                        JSONObject orgInfo = jsonObject.getJSONObject("orgInfo");
                        Status mStatus = new Status();
                        // Status fields are reused under other names: tid holds org_tel and
                        // userName holds sj_name, and getInItView reads them back.
                        mStatus.setAddress(orgInfo.getString("address"));
                        mStatus.setOrg_name(orgInfo.getString("org_name"));
                        mStatus.setTid(orgInfo.getString("org_tel"));
                        mStatus.setUserName(orgInfo.getString("sj_name"));
                        JSONArray jsonArray =  jsonObject.getJSONArray("orgUser");
                        // getString throws on any missing key, so one incomplete member record
                        // jumps to the catch below. Members added before it stay in orgList, but
                        // the adapter and header are not set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonPer = jsonArray.getJSONObject(i);
                            Status status = new Status();
                            status.setImg(jsonPer.getString("img"));
                            // For members, type holds ids, text the name, content the position and
                            // createdAt the tel value.
                            status.setType(jsonPer.getString("ids"));
                            status.setText(jsonPer.getString("name"));
                            status.setContent(jsonPer.getString("position"));
                            status.setCreatedAt(jsonPer.getString("tel"));
                            orgList.add(status);
                        }
                        // The adapter is built only here, after the list is complete, so the grid
                        // stays empty until a reply succeeds.
                        mOrganizationAdapter = new OrganizationAdapter(mContext, orgList);
                        grid_view_member.setAdapter(mOrganizationAdapter);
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
     * Prefixes each value with a label; a null Status leaves the three fields as the layout set
     * them.
     */
    private void getInItView(Status mStatus) {
        if (mStatus != null) {
            tv_address.setText("支部地址：" + mStatus.getAddress());
            tv_phone.setText("联系电话：" + mStatus.getTid());
            tv_name.setText("支部书记：" + mStatus.getUserName());
        }
    }

    /**
     * Supplies the Activity that is handed to OkHttpUtil.
     */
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
        }
    }
}
