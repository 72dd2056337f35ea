/*
 * Login screen: the login button checks the phone and password fields, then sends them as a JSON
 * request, and on a success code saves the member profile from the reply to shared preferences and
 * opens the main screen. onCreate binds views, locks portrait, tints the status bar and calls
 * initView, which attaches the password watcher and the click listener. A text watcher keeps the
 * password field in sync with every edit and onClick validates from it, while login reads both
 * inputs again when building the request. Locally only a SHA-256 hex digest of the password is
 * stored.
 */
package com.yt.partybuilding.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.Remember;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.SystemBarTintManager;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.PasswordTextWatcher;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Trimmed copy of the password input, refreshed by the watcher in initView on each change; it
     * stays null until the first edit, which onClick treats as empty.
     */
    private String password;

    /**
     * 输入的手机号
     */
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * 输入的密码
     */
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    /**
     * 登录按钮
     */
    @BindView(R.id.bt_login)
    Button bt_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定竖屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明半透明配置
            setTranslucentStatus(true);
        }
        // The tint manager is set up on every version, while the translucent flag above is only
        // set from KitKat on; it paints colorPrimary behind the status bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        tintManager.setStatusBarDarkMode(false, this);
        // Resets the stored "hashInfo" flag to false each time the login screen is created.
        Remember.putBoolean("hashInfo", false);
        initView();
    }

    /**
     * 根据用户选择状态栏透明或半透明
     *
     * @param on 判断是否透明的标识
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this one flag bit is touched; |= and &= ~ leave the window's other flags as they
        // were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits; // 开启半透明状态栏
        } else {
            winParams.flags &= ~bits; // 关闭半透明状态栏
        }
        win.setAttributes(winParams);
    }


    /**
     * 监听用户输入
     */
    private void initView() {
        // Only onTextChanged adds behaviour; the other two overrides just defer to
        // PasswordTextWatcher.
        PasswordTextWatcher watcher = new PasswordTextWatcher(et_idcard) {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                super.onTextChanged(s, start, before, count);
                // Reads the whole field rather than s so the stored value is the trimmed text,
                // e.g. typing "abc " stores "abc".
                password = et_idcard.getText().toString().trim();
            }
        };
        et_idcard.addTextChangedListener(watcher);
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Checks run in order and stop at the first failure: empty phone, phone not
                // matching REGEX_MOBILEPHONE, empty password, then a password shorter than 6
                // characters; only input passing all four reaches login. For example "12345" is
                // rejected as too short, while "123456" passes.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.text_phone_not_empty));
                } else {
                    Pattern p = Pattern.compile(AppConfig.REGEX_MOBILEPHONE);
                    Matcher m = p.matcher(et_phone.getText().toString().trim());
                    if (!m.matches()) {
                        ToastUtils.show(this, getResources().getString(R.string.text_phone_not_true));
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.show(this, "输入的密码不能为空");
                        } else {
                            if (!TextUtils.isEmpty(password) && password.length() < 6) {
                                ToastUtils.show(this, "输入的密码格式不正确");
                            } else {
                                login();
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * 登录接口请求
     */
    private void login() {
        // A JSONException from put is only logged, so the request is still sent with whatever keys
        // were already added.
        JSONObject object = new JSONObject();
        try {
            object.put("praty_Phone", et_phone.getText().toString().trim());
            object.put("password", et_idcard.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole JSON object travels under the single form key paraJson.
        map.put("paraJson", object);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.PARTY_LOGIN, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("登录", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" means success and then message holds an object with the profile;
                    // on any other code message is plain text and is shown as a toast.
                    if ("30".equals(code)) {
                        // A missing profile key makes getString throw into the catch below: keys
                        // saved before it, including islogin, stay saved, later ones are skipped
                        // and the screen stays open.
                        JSONObject jsonObject = json.getJSONObject("message");
                        SharedPrefsUtils.setParam(LoginActivity.this, "islogin", true);
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_Id", jsonObject.getString("party_id"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_name", jsonObject.getString("party_name"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_img", jsonObject.getString("party_img"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_nation", jsonObject.getString("party_nation"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "szzb_id", jsonObject.getString("szzb_id"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "gzdw", jsonObject.getString("gzdw"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "praty_phone", jsonObject.getString("praty_phone"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "org_id", jsonObject.getString("org_id"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_status", jsonObject.getString("party_status"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_origin", jsonObject.getString("party_origin"));
                        SharedPrefsUtils.setParam(LoginActivity.this, "party_address", jsonObject.getString("party_address"));
                        // Stores the digest returned by sha256 rather than the typed password.
                        SharedPrefsUtils.setParam(LoginActivity.this, "password", sha256(et_idcard.getText().toString()));
                        // finish after startActivity removes the login screen, so Back from the
                        // main screen does not return here.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        ToastUtils.show(LoginActivity.this, getResources().getString(R.string.text_login_success));
                        finish();

                    } else {
                        ToastUtils.show(LoginActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Transport failures show a fixed message; msg itself is not shown.
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.text_login_fail));
            }
        });

    }

    /**
     * 密码的SHA-256摘要（十六进制），本地只保存摘要，不保存密码
     */
    static String sha256(String text) {
        try {
            // The digest is 32 bytes; BigInteger with signum 1 reads them as a positive number,
            // and %064x left-pads with zeros, so a digest starting with a zero byte still yields
            // exactly 64 hex characters. SHA-256 is a required algorithm on Java platforms, so the
            // catch only wraps an exception into an unchecked one.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
