/*
 * Displays the member's profile details from local storage, with no network call. onCreate binds
 * the views, registers the screen with AppManager and calls initView. initView wires the back
 * button, sets the title and fills six text views with values stored under fixed keys, read
 * through SharedPrefsUtils.getParam. Each lookup passes an empty string as its default.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;

/**
 * 我的资料
 */

public class MyDataActivity extends BaseActivity {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.tv_branch)
    TextView tv_branch;//支部名称
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;//民族
    @BindView(R.id.tv_native)
    TextView tv_native;//籍贯
    @BindView(R.id.tv_work)
    TextView tv_work;//工作单位
    @BindView(R.id.tv_phone)
    TextView tv_phone;//手机号
    @BindView(R.id.tv_apartment)
    TextView tv_apartment;//所在院系
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    private void initView(){
        // The back area is made visible here before its click listener is attached.
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the screen through the AppManager it was registered with in onCreate.
                AppManager.getInstance().finishActivity(MyDataActivity.this);
            }
        });
        title_context.setText(R.string.text_my_data);
        // Each value is cast to String, so whatever is stored under these keys must be a string.
        // The keys are used exactly as written, including their spelling.
        tv_branch.setText((String) SharedPrefsUtils.getParam(getActivity(),"szzb_id",""));
        tv_nationality.setText((String) SharedPrefsUtils.getParam(getActivity(),"party_nation",""));
        tv_native.setText((String) SharedPrefsUtils.getParam(getActivity(),"party_origin",""));
        tv_work.setText((String) SharedPrefsUtils.getParam(getActivity(),"gzdw",""));
        tv_phone.setText((String) SharedPrefsUtils.getParam(getActivity(),"praty_phone",""));
        tv_apartment.setText((String) SharedPrefsUtils.getParam(getActivity(),"party_address",""));
    }
}
