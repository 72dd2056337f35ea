package com.yt.partybuilding.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastView {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
