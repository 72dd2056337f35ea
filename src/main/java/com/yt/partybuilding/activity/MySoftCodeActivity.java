/*
 * Shows the static activity_my_soft_code layout under the title 软件二维码; the only interaction is the
 * title bar's left area, which closes the screen through AppManager.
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

/**
 * 软件二维码
 */
public class MySoftCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_soft_code);
        // Must follow setContentView, since title_left and title_context are looked up in that
        // layout and stay null before this.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("软件二维码");
    }

    @Override
    public void onClick(View v) {
        // Only title_left is given this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
