/*
 * Shows the settings screen, where the back area, logout, cache cleaning, password change, update
 * check and about rows all go through one click handler keyed on view id. The cache row shows the
 * size DataCleanManager reports and re-reads it after clearing. Logout first asks for confirmation
 * in a dialog. It then resets the login flag, wipes the share_date preferences, opens the login
 * screen and closes the activities AppManager tracks.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.beta.Beta;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.DataCleanManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ShopDialog;
import com.yt.partybuilding.utils.ToastUtils;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)LinearLayout title_left;
    @BindView(R.id.title_context)TextView title_context;

    // 个人设置
    @BindView(R.id.tv_quit_login)TextView tv_quit_login;
    @BindView(R.id.linear_clean)LinearLayout linear_clean;
    @BindView(R.id.linear_password)LinearLayout linear_password;
    @BindView(R.id.tv_clean)TextView tv_clean;
    @BindView(R.id.linear_version)LinearLayout linear_version;
    @BindView(R.id.linear_about)LinearLayout linear_about;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Binding must follow setContentView, because views are looked up in the layout just set;
        // initView then uses every bound field.
        ButterKnife.bind(this);
        // Registering with AppManager lets the back area and logout close this screen through the
        // same manager.
        AppManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tv_quit_login.setOnClickListener(this);
        title_left.setOnClickListener(this);
        title_context.setText(R.string.text_set_up);

        linear_version.setOnClickListener(this);
        linear_about.setOnClickListener(this);
        linear_clean.setOnClickListener(this);
        linear_password.setOnClickListener(this);
        // getTotalCacheSize declares a checked exception; on failure the stack trace is printed
        // and tv_clean keeps the text the layout gives it.
        try {
            tv_clean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.tv_quit_login:
                getQuitLogin();
                break;
            case R.id.linear_clean:
                // The size is read again after clearing, so the label shows what remains rather
                // than the old figure.
                DataCleanManager.clearAllCache(getApplicationContext());
                try {
                    tv_clean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linear_password:
                //修改密码
                Intent intent = new Intent(SetUpActivity.this, PasswordActivity.class);
                startActivity(intent);
                // Settings is closed through AppManager right after the password screen is
                // started, rather than left beneath it.
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.linear_version:
                // 检查更新
                Beta.checkUpgrade();
                break;
            case R.id.linear_about:
                ToastUtils.show(getActivity(), "即将开放，尽请等待...");
                break;
        }
    }

    private void getQuitLogin() {
        // The dialog uses the version_updata layout and needs it to hold relative_cancel and
        // relative_sure; mShopDialog is final so both listeners can dismiss it.
        final ShopDialog mShopDialog =new ShopDialog(getActivity(),R.layout.version_updata);
        mShopDialog.show();
        RelativeLayout relative_cancel=mShopDialog.findViewById(R.id.relative_cancel);
        RelativeLayout relative_sure=mShopDialog.findViewById(R.id.relative_sure);
        relative_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShopDialog.dismiss();
            }
        });
        relative_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is cleared first, then the whole share_date file; commit writes
                // synchronously, so the cleared state is saved before LoginActivity starts.
                SharedPrefsUtils.setParam(SetUpActivity.this, "islogin", false);
                SharedPreferences sp_xml = SetUpActivity.this.getSharedPreferences("share_date", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp_xml.edit();
                editor.clear().commit();
                startActivity(new Intent(SetUpActivity.this, LoginActivity.class));
                // The login screen is started before the tracked activities are finished, and the
                // dialog is dismissed last.
                AppManager.getInstance().finishActivityList();
                mShopDialog.dismiss();
            }
        });
    }
}
