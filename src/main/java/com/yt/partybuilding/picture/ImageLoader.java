/*
 * Lets code display an image from a path into an ImageView through a pluggable, serializable
 * loader.
 */
package com.yt.partybuilding.picture;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
