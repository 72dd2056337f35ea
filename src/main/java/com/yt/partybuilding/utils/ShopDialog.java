/*
 * Dialog with no title bar whose content is the given layout.
 */
package com.yt.partybuilding.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 以指定布局为内容的对话框
 */
public class ShopDialog extends Dialog {

    public ShopDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
