/*
 * Lets a logged-in user change their password. onCreate binds the views, registers the screen with
 * AppManager and reads the stored password and party id from SharedPrefsUtils. Tapping the confirm
 * button runs a chain of checks on the typed text, and only when all of them pass does
 * getAlterPassword post the party id and new password to the server. When the server answers with
 * code "30", the stored login flag is cleared, LoginActivity is opened and every activity
 * AppManager tracks is finished.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.PasswordTextWatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页面
 */

public class PasswordActivity extends BaseActivity   implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView   title_context;
    @BindView(R.id.ed_old_psw)
    EditText  ed_old_psw;
    @BindView(R.id.ed_new_psw)
    EditText  ed_new_psw;
    @BindView(R.id.bt_sure)
    Button  bt_sure;

/**
 * mContext is set to this activity in onCreate and is the context for every toast and preference
 * call below.
 */
private Context mContext;
private String newPsw;
private String oldPsw;
    private String  password;
    private String  prat_Id;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password);
    ButterKnife.bind(this);
    mContext=this;
    AppManager.getInstance().addActivity(this);
    // The stored password is compared against LoginActivity.sha256 of the typed old password. The
    // "" default applies when the key was never saved, so password is never null in onClick.
    password = (String) SharedPrefsUtils.getParam(mContext, "password", "");
    prat_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
    // The title bar's left area and the confirm button share this activity's onClick, which tells
    // them apart by view id.
    title_left.setOnClickListener(this );
    bt_sure.setOnClickListener(this);
    title_context.setText("修改密码");
    // Both watchers copy the latest text into oldPsw and newPsw after each edit. onClick reads the
    // EditTexts directly instead of these fields.
    ed_old_psw.addTextChangedListener(new PasswordTextWatcher(ed_old_psw) {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            oldPsw = ed_old_psw.getText().toString();

        }
    });
    ed_new_psw.addTextChangedListener(new PasswordTextWatcher(ed_new_psw) {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            newPsw = ed_new_psw.getText().toString();

        }
    });
}
    @Override
    public Activity getActivity() {
        return this;
    }
    // 按钮监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.bt_sure:
               String  oldPass=ed_old_psw.getText().toString();
               String  newPass=ed_new_psw.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and ends
                // the click. For example, old password "abc123" matching the stored hash with new
                // password "12345" stops at the length check, because 5 < 6.
                if (TextUtils.isEmpty(oldPass)){
                    ToastUtils.show(mContext,"旧密码不能为空");
                }else if (!password.equals(LoginActivity.sha256(oldPass))){
                    ToastUtils.show(mContext,"旧密码输入错误");
                }else if(TextUtils.isEmpty(newPass)){
                    ToastUtils.show(mContext,"新密码不能为空");
                }

               else if(newPass.length()<6){
                    ToastUtils.show(mContext,"输入的密码长度不正确");
                }else {
                    getAlterPassword(newPass);
                }
                break;

        }
    }

    /**
     * The body is a JSON object with party_id and password, placed in the form map under the key
     * "paraJson" and posted to BASE_URL plus MODIFYPASSWORD.
     */
    private void getAlterPassword(String  newPass) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("party_id",prat_Id);
            obj.put("password", newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", obj);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.MODIFYPASSWORD, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("修改", "============="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The server's message is shown for every parsed reply, whatever its code.
                    String message = jsonObject.optString("message");
                    ToastUtils.show(mContext,message);
                    // Code "30" forces a fresh login: islogin is set to false before LoginActivity
                    // starts and the tracked activities are closed.
                    if ("30".equals(jsonObject.optString("code"))) {
                        SharedPrefsUtils.setParam(mContext, "islogin",false);
                        startActivity(new Intent(mContext,LoginActivity.class));
                        AppManager.getInstance().finishActivityList();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the login-failure string resource; nothing else changes.
                ToastUtils.show(mContext, getResources().getString(R.string.text_login_fail));
            }
        });
    }

}
