/*
 * Shows a bitmap passed in the Intent full screen; tapping the image closes the activity through
 * AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

/**
 * 全屏查看图片: 图片由 "bitmap" 传入, 点击关闭
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_photo)
    ImageView image_photo;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the image layout is shown without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // The bitmap arrives as a Parcelable extra under "bitmap"; if it is absent,
        // getParcelableExtra gives null and setImageBitmap leaves the view empty.
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        image_photo.setImageBitmap(bitmap);
        // The image itself is the only click target; onClick closes the screen on its id.
        image_photo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_photo:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
