/*
 * Menu screen for the user's own activities. Each of its four rows starts a separate screen:
 * regular life, meeting records, completed micro-wishes and completed community practice. The
 * title's back area closes the screen through AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

public class MyActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.title_left)
	LinearLayout title_left;
	@BindView(R.id.title_context)
	TextView title_context;

	@BindView(R.id.relative_zu)
	LinearLayout relative_zu;
	@BindView(R.id.relative_san)
	LinearLayout relative_san;
	@BindView(R.id.relative_wei)
	LinearLayout relative_wei;
	@BindView(R.id.relative_she)
	LinearLayout relative_she;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		ButterKnife.bind(this);
		// Registering with AppManager lets the back handler below close this screen through the
		// same manager.
		AppManager.getInstance().addActivity(this);

		relative_zu.setOnClickListener(this);
		relative_san.setOnClickListener(this);
		relative_wei.setOnClickListener(this);
		relative_she.setOnClickListener(this);

		title_context.setText("我的活动");
		title_left.setOnClickListener(this);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View view) {
		// Only ids registered in onCreate reach this switch; any other id does nothing.
		switch (view.getId()) {
			case R.id.title_left:
				// The screen is closed through AppManager rather than by calling finish here.
				AppManager.getInstance().finishActivity(this);
				break;
			// Opens RegularLifeActivity with no extras.
			case R.id.relative_zu:
				Intent mRegularLifeActivity = new Intent(this, RegularLifeActivity.class);
				startActivity(mRegularLifeActivity);
				break;
			case R.id.relative_san:
				/**
				 * 参加会议记录
				 * */
				Intent mMeetsClassActivity = new Intent(this, MeetsClassActivity.class);
				startActivity(mMeetsClassActivity);
				break;
			case R.id.relative_wei:
				/**
				 * 完成微心愿
				 * */
				Intent mDoneWishActivity = new Intent(this, DoneWishActivity.class);
				startActivity(mDoneWishActivity);
				break;
			case R.id.relative_she:
				/**
				 * 完成社区实践
				 * */
				Intent mDoneCommunityActivity = new Intent(this, DoneCommunityActivity.class);
				startActivity(mDoneCommunityActivity);
				break;
		}
	}

}
