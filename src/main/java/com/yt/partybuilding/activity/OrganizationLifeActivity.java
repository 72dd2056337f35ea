/*
 * Lists the items of one of two party columns, picked by the type extra of the launching intent.
 * onCreate reads org_id and party_Id from shared preferences. initView then sets the title and
 * columnType, initAdapter attaches a PolicyAdapter over policyList, and getCourse requests the
 * column and appends each returned item to that list.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.PolicyAdapter;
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

public class OrganizationLifeActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private PolicyAdapter mPolicyAdapter;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.recycle_sanhui)
    RecyclerView mRecyclerView;
    private List<Status> policyList = new ArrayList<>();
    private String org_id;
    private String prat_Id;
    /**
     * The intent's type extra, which is also passed to PolicyAdapter.
     */
    private String type;
    /**
     * The request column comes from type: "3" gives "2" and "4" gives "1". Any other type leaves
     * it null.
     */
    private String columnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanhui);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        org_id = (String) SharedPrefsUtils.getParam(mContext, "org_id", "");
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        type = getIntent().getStringExtra("type");
        initView();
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
        }
    }

    private void initView() {
        // Empties the list so a repeated call starts from nothing; on the call from onCreate it is
        // already empty.
        if (policyList != null && policyList.size() > 0) {
            policyList.clear();
        }
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(this);
        // For any type other than "3" or "4", the title keeps the layout's text.
        if ("3".equals(type)) {
            title_context.setText("支部活动");
            columnType = "2";
        } else if ("4".equals(type)) {
            title_context.setText("三会一课");
            columnType = "1";
        }
        // The layout manager and adapter must be in place before getCourse runs, since its
        // callback notifies mPolicyAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        mPolicyAdapter = new PolicyAdapter(this, policyList, type);
        // SLIDEIN_LEFT makes rows slide in from the left as they appear.
        mPolicyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mRecyclerView.setAdapter(mPolicyAdapter);
        getCourse();
    }

    private void getCourse() {
        JSONObject object = new JSONObject();
        try {
            object.put("org_id", org_id);
            // columnType is sent as type here, not the intent's own type value.
            object.put("type", columnType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.PARTY_PROGRAMA, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("组织生活/三会一课列表", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        // On success message is an array of items. Each becomes a Status with name
                        // as content, image as img, about as date and pid as tid.
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mBean = new Status();
                            mBean.setContent(object.getString("name"));
                            mBean.setImg(object.getString("image"));
                            mBean.setDate(object.getString("about"));
                            mBean.setTid(object.getString("pid"));
                            // Rows are appended to the list the adapter already holds, so
                            // notifyDataSetChanged after the loop is enough to show them.
                            policyList.add(mBean);
                        }
                        mPolicyAdapter.notifyDataSetChanged();
                    } else {
                        // Any code other than "30" shows message and marks loading as failed on
                        // the adapter.
                        ToastUtils.show(getActivity(), message);
                        mPolicyAdapter.loadMoreFail();
                    }
                } catch (JSONException e) {
                    // A missing key in any item stops the loop here; items added before it stay in
                    // the list, but the adapter is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
