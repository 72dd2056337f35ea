/*
 * Shows the detail page of one party representative group. It takes did and name from the starting
 * Intent and shows name as the title. It then posts did to the query-by-did endpoint. On success
 * it stores the group's info fields in mDetailBean and one DetailBean per member in mDetailList.
 * Next it attaches a MienGridAdapter over the member list, and only then fills the text views. The
 * order matters, because getInItView reads both fields and needs them already set by that
 * response.
 */
package com.yt.partybuilding.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.MienGridAdapter;
import com.yt.partybuilding.beans.DetailBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads its data once, in onCreate, with no refresh or paging.
 */
public class PartyMiendetilsActivity extends BaseActivity {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.text_colonel)
    TextView text_colonel;
    @BindView(R.id.text_deputy)
    TextView text_deputy;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.text_member)
    TextView text_member;
    @BindView(R.id.grid_view)
    MultiGridView grid_view;

    private Context mContext;
    /**
     * One bean per entry of the person array. The list is shared by MienGridAdapter and the member
     * line in getInItView.
     */
    private List<DetailBean> mDetailList = new ArrayList<>();
    /**
     * Set only by a successful response, and read by getInItView, which runs only after it is set.
     */
    private DetailBean mDetailBean;
    private MienGridAdapter mMienGridAdapter;
    private String name;
    private String did;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_mien_detils);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);

        initView();
    }


    private void initView() {
        Intent intent = getIntent();
        // Both extras are null if the starting Intent did not carry them; did is sent to the
        // server, and name is used only as the title.
        did = intent.getStringExtra("did");
        name = intent.getStringExtra("name");


        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishActivity(PartyMiendetilsActivity.this);
            }
        });
        title_context.setText(name);
        getMiendDetail();
    }

    private void getMiendDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("did", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity())
                .post(AppConfig.BASE_URL + AppConfig.GETQUERYBYDID, map, new OkHttpUtil.HttpCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String data) {
                        Log.e("党代表风采详情", "=============" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            if ("30".equals(code)) {
                                // On success, message is an object with an info object for the
                                // group and a person array for its members.
                                JSONObject jsonObject = json.getJSONObject("message");
                                JSONObject info = jsonObject.getJSONObject("info");
                                mDetailBean = new DetailBean();
                                mDetailBean.setName(info.getString("name"));
                                // colonel is stored as contact and colonelFu as userName;
                                // getInItView shows them as 团长 (leader) and 副团长 (deputy leader).
                                mDetailBean.setContact(info.getString("colonel"));
                                mDetailBean.setUserName(info.getString("colonelFu"));
                                mDetailBean.setAddress(info.getString("address"));
                                // getInt throws JSONException if did is missing or not a number,
                                // which ends parsing in the catch block.
                                mDetailBean.setDid(info.getInt("did"));
                                mDetailBean.setPhone(info.getString("phone"));

                                JSONArray jsonArray = jsonObject.getJSONArray("person");
                                //解析Json
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //遍历JsonArray
                                    JSONObject jsonPer = jsonArray.getJSONObject(i);
                                    DetailBean detailBean = new DetailBean();
                                    detailBean.setImage(jsonPer.getString("image"));
                                    // The member's person text goes into experience, which the
                                    // member line joins, and rid goes into count.
                                    detailBean.setExperience(jsonPer.getString("person"));
                                    detailBean.setCount(jsonPer.getInt("rid"));
                                    mDetailList.add(detailBean);
                                }
                                // The adapter is created only after every member is parsed, so the
                                // grid gets the full list at once.
                                mMienGridAdapter = new MienGridAdapter(mContext,mDetailList);
                                grid_view.setAdapter(mMienGridAdapter);
                                getInItView();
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
     * Fills the labels from mDetailBean and mDetailList, and adds each value after its Chinese
     * label.
     */
    @SuppressLint("SetTextI18n")
    private void getInItView() {
        // JSONObject.getString yields the text "null" for JSON null values
        if ("null".equals(mDetailBean.getContact())){
            text_colonel.setText("团长：");
        }else {
            text_colonel.setText("团长：" +mDetailBean.getContact());
        }
        if ("null".equals(mDetailBean.getUserName())){
            text_deputy.setText("副团长：");
        }else {
            text_deputy.setText("副团长：" + mDetailBean.getUserName());

        }
        text_address.setText("地址：" + mDetailBean.getAddress());

        text_phone.setText("联系电话：" + mDetailBean.getPhone());
        String member = "";
        // Joins member names, each followed by 、. For example, A and B give "A、B、", and the
        // trailing separator is cut below.
        for (int j = 0; j < mDetailList.size(); j++) {

            member = member +mDetailList.get(j).getExperience() + "、";
        }
        // member is empty only when the person array was empty; substring would then be given a
        // negative end, so that case shows the bare label.
        if (!TextUtils.isEmpty(member)) {
            text_member.setText("成员：" + member.substring(0, member.length() - 1));
        } else {
            text_member.setText("成员：");
        }

    }
}
