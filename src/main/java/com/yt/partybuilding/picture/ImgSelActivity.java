/*
 * Lists the device's images, newest first, in a grid and returns the chosen file paths to the
 * caller as a string list under "result". startActivity puts the config in a static field before
 * launching, and onCreate copies it from there, so this page must be opened through startActivity.
 * The cap on choices is the smaller of the requested maximum and the room left beside Bimp.drr. In
 * single-select mode the first tap returns; in multi-select mode taps toggle choices and the
 * confirm button returns them. Each return copies the choices into a static list, which the next
 * opening restores when rememberSelected is set.
 */
package com.yt.partybuilding.picture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.partybuilding.R;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机里的图片, 以 "result" 返回所选路径
 */
public class ImgSelActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key under which returnResult stores mSelected as a string ArrayList extra.
     */
    public static final String INTENT_RESULT = "result";
    private static final String INTENT_MAX_NUM = "maxNum";
    /**
     * 连同 Bimp.drr 中已有的, 最多6张
     */
    private static final int MAX_TOTAL = 6;

    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so an
     * older instance that finishes late does not null out a newer one.
     */
    public static ImgSelActivity instance;
    // ImageLoader 常是持有页面的匿名类, 不能放进 Intent, 所以配置静态传递
    private static ImgSelConfig sConfig;
    /**
     * Choices from the latest returnResult, kept for as long as the process lives and shared by
     * every opening of the page.
     */
    private static final ArrayList<String> sLastSelected = new ArrayList<>();

    private ImgSelConfig mConfig;
    private int mMaxNum;
    private List<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private TextView mConfirm;
    private ImageAdapter mAdapter;

    /**
     * The config travels through sConfig rather than the Intent, and onCreate reads it from there,
     * so sConfig must be set before launch. The caller gets the paths in onActivityResult with the
     * same requestCode.
     */
    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode, int maxNum) {
        sConfig = config;
        Intent intent = new Intent(activity, ImgSelActivity.class);
        intent.putExtra(INTENT_MAX_NUM, maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_img_sel);
        instance = this;
        mConfig = sConfig;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mConfig.statusBarColor);
        }
        // Example: a requested 9 with 2 entries already in Bimp.drr gives min(9, 6 - 2) = 4. A
        // missing extra counts as 6.
        mMaxNum = Math.min(getIntent().getIntExtra(INTENT_MAX_NUM, MAX_TOTAL), MAX_TOTAL - Bimp.drr.size());
        if (mConfig.rememberSelected) {
            mSelected.addAll(sLastSelected);
        }
        findViewById(R.id.img_sel_back).setOnClickListener(this);
        mConfirm = findViewById(R.id.img_sel_confirm);
        mConfirm.setOnClickListener(this);
        mConfirm.setVisibility(mConfig.multiSelect ? View.VISIBLE : View.GONE);

        // Only the file-path column is read, ordered by DATE_ADDED descending. A null cursor
        // leaves mImages empty, so the grid shows its empty view.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView grid = findViewById(R.id.img_sel_grid);
        grid.setEmptyView(findViewById(R.id.img_sel_empty));
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // Single select: the tapped path replaces any restored choice, and the page
                // returns at once.
                if (!mConfig.multiSelect) {
                    mSelected.clear();
                    mSelected.add(path);
                    returnResult();
                } else if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxNum) {
                    ToastUtils.show(ImgSelActivity.this, "最多选择" + mMaxNum + "张图片");
                } else {
                    mSelected.add(path);
                }
                // Redraws every cell so the check boxes match mSelected.
                mAdapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        updateConfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sel_back:
                // Finishes without setResult, so the caller receives RESULT_CANCELED and
                // sLastSelected keeps its old contents.
                finish();
                break;
            case R.id.img_sel_confirm:
                returnResult();
                break;
        }
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mSelected.size() + "/" + mMaxNum + ")");
    }

    /**
     * sLastSelected is updated before finishing so that the next opening with rememberSelected
     * starts from these choices.
     */
    private void returnResult() {
        sLastSelected.clear();
        sLastSelected.addAll(mSelected);
        Intent data = new Intent();
        data.putStringArrayListExtra(INTENT_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Check state is read from mSelected on every bind, so a reused row never keeps another
     * image's tick.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when there is no convertView to reuse.
                convertView = getLayoutInflater().inflate(R.layout.picture_img_sel_item, parent, false);
            }
            String path = mImages.get(position);
            ImageView image = convertView.findViewById(R.id.img_sel_item_image);
            CheckBox check = convertView.findViewById(R.id.img_sel_item_check);
            mConfig.loader.displayImage(ImgSelActivity.this, path, image);
            check.setVisibility(mConfig.multiSelect ? View.VISIBLE : View.GONE);
            check.setChecked(mSelected.contains(path));
            return convertView;
        }
    }
}
