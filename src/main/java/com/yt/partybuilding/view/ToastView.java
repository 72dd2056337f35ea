/*
 * Static shortcut that shows a message through the app's toast utility.
 */
package com.yt.partybuilding.view;

import android.content.Context;

import com.yt.partybuilding.utils.ToastUtils;

/**
 * 提示信息
 */
public class ToastView {

    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
