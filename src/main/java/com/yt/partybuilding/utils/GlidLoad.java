/*
 * Static wrappers over Glide: one loads a URL straight into an ImageView; the other loads it as a
 * bitmap, centre-crops it and shows it as a circular drawable. Glide.with(context) ties each
 * request to that context's lifecycle.
 */
package com.yt.partybuilding.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 图片加载
 */
public class GlidLoad {

    /**
     * 加载网络图片
     */
    public static void SetImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载网络图片并裁剪为圆形
     */
    public static void CircleImage(Context context, String url, final ImageView imageView) {
        // asBitmap makes the target receive a Bitmap, which RoundedBitmapDrawable needs.
        // centerCrop first fills the view's shape before the circle is cut.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
