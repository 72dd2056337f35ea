/*
 * Holds the picker's fixed settings: the image loader, single or multi select, whether the last
 * choices are restored, and the status bar color. The Builder starts with single select, no
 * restoring, and the context's colorPrimaryDark; build copies its fields into final ones, so
 * changes made to the Builder afterwards leave a built config unchanged.
 */
package com.yt.partybuilding.picture;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.yt.partybuilding.R;

/**
 * 选图页面的配置
 */
public class ImgSelConfig {

    public final ImageLoader loader;
    public final boolean multiSelect;
    public final boolean rememberSelected;
    public final int statusBarColor;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        statusBarColor = builder.statusBarColor;
    }

    public static class Builder {
        private ImageLoader loader;
        private boolean multiSelect;
        private boolean rememberSelected;
        private int statusBarColor;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
            // The default color is resolved here from the context, so statusBarColor(...) is
            // needed only to override it.
            statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        }

        /**
         * 是否多选, 单选时点一张图即返回
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * 再次打开时是否保留上次选中的图片
         */
        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
