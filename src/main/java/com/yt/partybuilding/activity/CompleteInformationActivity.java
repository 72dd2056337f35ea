/*
 * Sets up the 完善资料 screen: it binds its title bar, sets the title, and shows the right-hand title
 * area.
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

public class CompleteInformationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.title_right_tv)
    LinearLayout title_right_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);
        title_left.setOnClickListener(this);
        title_context.setText("完善资料");
        // The right-hand title area is made visible here, but no click listener is attached to it
        // in this class.
        title_right_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }
}
