/*
 * Carries out the picture module's image-loading call by passing the path to Glide, which loads it
 * into the given view.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yt.partybuilding.picture.ImageLoader;

/**
 * 用Glide加载轮播图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
