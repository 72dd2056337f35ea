/*
 * Shows the member's personal center: name, membership rank and avatar come from values stored in
 * shared preferences, and a set of entries either opens other screens or shows a coming-soon
 * toast. On first view creation, initView reads the stored party id, wires every clickable view to
 * onClick, fills the profile header and then calls checkSign. The text of title_right_name doubles
 * as the sign-in state. checkSign sets it from the server's reply, onClick reads it to decide
 * whether to call addSign, and addSign changes it after a reply with code "30". Both requests post
 * the stored party id wrapped under the key paraJson.
 */
package com.yt.partybuilding.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.ExperienceListActivity;
import com.yt.partybuilding.activity.MemberCollectActivity;
import com.yt.partybuilding.activity.MyActivity;
import com.yt.partybuilding.activity.MyDataActivity;
import com.yt.partybuilding.activity.MyIntegralListActivity;
import com.yt.partybuilding.activity.MySoftCodeActivity;
import com.yt.partybuilding.activity.PartyAccountingActivity;
import com.yt.partybuilding.activity.RewardPunishActivity;
import com.yt.partybuilding.activity.SetUpActivity;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.CircleImageView;
import com.yt.partybuilding.utils.GlidLoad;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.ToastView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：党员个人中心页面
 */
public class MemberFragment  extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    /**
     * Tappable sign-in area in the title bar; what a tap does depends on the text of
     * title_right_name.
     */
    @BindView(R.id.title_right_tv)
    RelativeLayout title_right_tv;
    /**
     * Label of the sign-in area; its exact text ("签到" or "已签到") is the only record of whether the
     * member has signed in.
     */
    @BindView(R.id.title_right_name)
    TextView title_right_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rank) TextView tv_rank;
    @BindView(R.id.im_picture)
    CircleImageView im_picture;

    @BindView(R.id.relative_organization)
    RelativeLayout relative_organization;
    @BindView(R.id.relative_volunteer)
    RelativeLayout relative_volunteer;
    @BindView(R.id.relative_apply)
    RelativeLayout relative_apply;
    @BindView(R.id.relative_setup)RelativeLayout relative_setup;
    @BindView(R.id.relative_phone)RelativeLayout relative_phone;
    @BindView(R.id.text_phone)TextView text_phone;
    @BindView(R.id.linear_integral)LinearLayout linear_integral;
    @BindView(R.id.linear_discuss)LinearLayout linear_discuss;
    @BindView(R.id.linear_record)LinearLayout linear_record;
    @BindView(R.id.linear_experience)LinearLayout linear_experience;
    @BindView(R.id.relative_accounting)RelativeLayout relative_accounting;
    @BindView(R.id.relative_collect)RelativeLayout relative_collect;
    @BindView(R.id.relative_activity) RelativeLayout relative_activity;
    @BindView(R.id.relative_code)RelativeLayout relative_code;

    /**
     * Party id read in initView from the shared preference key party_Id; addSign and checkSign
     * both send it as party_id, so it must be set before either runs.
     */
    private String prat_Id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class already returns a view, the cached rootView is handed back without
        // inflating, binding or rerunning initView, so listeners and the sign-in check are set up
        // only once for that view.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_organization,null);
        // Binding has to happen before initView, which touches every bound field.
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }
    private void initView(){
        prat_Id = (String) SharedPrefsUtils.getParam(getActivity(), "party_Id", "");
        title_left.setVisibility(View.GONE);
        title_context.setText(R.string.my_branch);
        title_right_tv.setVisibility(View.VISIBLE);

        title_right_tv.setOnClickListener(this);
        title_right_tv.setOnClickListener(this);
        im_picture.setOnClickListener(this);
        relative_organization.setOnClickListener(this);
        relative_volunteer.setOnClickListener(this);
        relative_apply.setOnClickListener(this);
        relative_setup.setOnClickListener(this);
        relative_phone.setOnClickListener(this);
        linear_integral.setOnClickListener(this);
        linear_experience.setOnClickListener(this);
        linear_discuss.setOnClickListener(this);
        linear_record.setOnClickListener(this);
        relative_accounting.setOnClickListener(this);
        relative_collect.setOnClickListener(this);
        relative_activity.setOnClickListener(this);
        relative_code.setOnClickListener(this);

        //个人信息设置
       tv_name.setText((String) SharedPrefsUtils.getParam(getActivity(), "party_name", ""));
        // Only "1" and "2" set a rank label; any other stored value leaves tv_rank showing
        // whatever the layout defines.
        String partyMessages=(String) SharedPrefsUtils.getParam(getActivity(), "party_status", "");
        if(partyMessages.equals("1")){
            tv_rank.setText("预备党员");
        }else  if(partyMessages.equals("2")){
            tv_rank.setText("正式党员");
        }
        String img=(String) SharedPrefsUtils.getParam(getActivity(), "party_img", "");
        // The stored avatar path is appended to BASE_URL before loading it into the circular
        // image.
        GlidLoad.CircleImage(getActivity(), AppConfig.BASE_URL + img,im_picture);
       // The check runs last and asynchronously, so until the reply arrives the sign-in label
       // keeps its layout text.
       checkSign();
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused by the cases that only need a target class; some cases build their
        // own Intent instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.im_picture:
                intent.setClass(getActivity(), MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.title_right_tv:
               // A tap sends the sign-in request only when the label reads exactly "签到", which
               // checkSign sets when the server's message is "1". Any other text, including "已签到",
               // only shows the come-back-tomorrow string.
               if(title_right_name.getText().toString().equals("签到")){
                   addSign();
               }else{
                   ToastUtils.show(getActivity(),getResources().getString(R.string.come_back_tomorrow));
               }

                break;
            case R.id.relative_organization:
                ToastUtils.show(getActivity(),"即将开放，尽请等待...");
                break;
            case R.id.relative_volunteer:
                ToastUtils.show(getActivity(),"即将开放，尽请等待...");
                break;
            case R.id.relative_apply:
                ToastUtils.show(getActivity(),"即将开放，尽请等待...");
                break;
            case R.id.relative_setup:
                intent.setClass(getActivity(), SetUpActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_phone:
                // An empty phone label makes the tap do nothing; otherwise the dialer opens with
                // the number prefilled through ACTION_DIAL, which needs no call permission.
                if(!TextUtils.isEmpty(text_phone.getText().toString())){
                    intent.setClass(getActivity(), MyDataActivity.class);
                    Intent pintent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + text_phone.getText().toString()));
                    startActivity(pintent);
                }
                break;
            case R.id.linear_integral:
                intent.setClass(getActivity(), MyIntegralListActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_discuss:
                ToastUtils.show(getActivity(),"即将开放，尽请等待...");
                break;
            case R.id.linear_record:
                intent.setClass(getActivity(), RewardPunishActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_experience:
                intent.setClass(getActivity(), ExperienceListActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_accounting:
                Intent intene = new Intent(getActivity(), PartyAccountingActivity.class);
                startActivity(intene);
                break;
            case R.id.relative_collect:
                Intent intenc = new Intent(getActivity(), MemberCollectActivity.class);
                startActivity(intenc);
                break;
            case R.id.relative_activity:
                Intent intenv = new Intent(getActivity(), MyActivity.class);
                startActivity(intenv);
                break;
            case R.id.relative_code:
                Intent intencode = new Intent(getActivity(), MySoftCodeActivity.class);
                startActivity(intencode);
                break;
        }
    }
    /**
     * 签到
     * */
   private  void addSign(){
       // Builds {"party_id": prat_Id} and posts it under paraJson to LOGINSIGN; a JSONException
       // from put is only printed, so the request is still sent.
       JSONObject object = new JSONObject();
       try {
           object.put("party_id",prat_Id);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       Map<String, Object> map = new ArrayMap<>();
       map.put("paraJson", object);
       new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.LOGINSIGN, map, new OkHttpUtil.HttpCallback() {
           @Override
           public void onSuccess(String data) {
               Log.e("签到", "============="+data);
               try {
                   JSONObject json = new JSONObject(data);
                   String code = json.optString("code");
                   String message = json.optString("message");
                   // Only code "30" switches the label to "已签到" and shows the success toast. Any
                   // other code shows the server's message and leaves the label unchanged, so the
                   // user can tap again.
                   if ("30".equals(code)){
                       title_right_name.setText("已签到");
                       ToastView.show(getActivity(),"签到成功");
                   }else {
                       ToastUtils.show(getActivity(),message.toString());
                   }
               }catch (JSONException e){
                   // An unparseable reply is only logged; the label stays as it was.
                   e.printStackTrace();
               }
           }
           // Network failures are ignored: no toast, and the label is unchanged.
           @Override
           public void onError(String msg) {

           }
       });
   }
    //是否签到
    private  void checkSign(){
        // Same payload as addSign, posted to CHECKLOGINSIGN to learn the current sign-in state.
        JSONObject object = new JSONObject();
        try {
            object.put("party_id",prat_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.CHECKLOGINSIGN, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("是否签到", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String message = json.optString("message");
                    // A message of "1" puts the label back to "签到" so the next tap signs in; any
                    // other value, including a missing field, shows "已签到".
                    if (message.equals("1")){
                        title_right_name.setText("签到");
                    }else {
                        title_right_name.setText("已签到");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            // Errors are ignored, leaving the label with its layout text.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
