/*
 * Shows the bitmaps in Bimp.bmp in a full-screen pager, starting at the index in INTENT_ID, with a
 * "current/total" title. Delete removes the current index from both Bimp.bmp and Bimp.drr and
 * decrements Bimp.max, so the two lists must hold matching items at matching indexes. The page
 * closes once nothing is left.
 */
package com.yt.partybuilding.picture;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.partybuilding.R;

/**
 * 大图预览已选图片, 可删除当前这张
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 起始图片在 Bimp.bmp 中的下标
     */
    public static final String INTENT_ID = "ID";

    private ViewPager mPager;
    private TextView mTitle;
    private PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_photo);
        findViewById(R.id.photo_back).setOnClickListener(this);
        findViewById(R.id.photo_delete).setOnClickListener(this);
        mTitle = findViewById(R.id.photo_title);
        mPager = findViewById(R.id.photo_pager);
        // Each page is a new ImageView built from Bimp.bmp at the time it is created.
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return Bimp.bmp.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoActivity.this);
                image.setImageBitmap(Bimp.bmp.get(position));
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page after a delete, so a
                // page holding the removed bitmap is not kept.
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(mAdapter);
        // Starts on the first page when the extra is missing.
        mPager.setCurrentItem(getIntent().getIntExtra(INTENT_ID, 0));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Called directly because onPageSelected does not fire for the page set at startup.
        updateTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_back:
                finish();
                break;
            case R.id.photo_delete:
                // Example: with 3 images and index 1 showing, the delete leaves 2 images, the
                // pager stays on index 1 (formerly index 2), and the title reads 2/2.
                int position = mPager.getCurrentItem();
                Bimp.bmp.remove(position);
                Bimp.drr.remove(position);
                Bimp.max--;
                // Closing on empty avoids an empty pager with a title of 1/0.
                if (Bimp.bmp.isEmpty()) {
                    finish();
                } else {
                    mAdapter.notifyDataSetChanged();
                    updateTitle();
                }
                break;
        }
    }

    private void updateTitle() {
        mTitle.setText((mPager.getCurrentItem() + 1) + "/" + Bimp.bmp.size());
    }
}
