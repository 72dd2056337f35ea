/*
 * Colors the status bar on API 21 and above and switches its icon darkness on API 23 and above; on
 * older versions both calls do nothing. The color is applied only after
 * setStatusBarTintEnabled(true), while icon darkness works without it, on the activity passed in.
 */
package com.yt.partybuilding.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色 (API 21 及以上使用 Window.setStatusBarColor)
 */
public class SystemBarTintManager {
    private Activity mActivity;
    /**
     * False by default, so setStatusBarTintResource has no effect until tinting is enabled.
     */
    private boolean mStatusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
    }

    /**
     * 设置状态栏颜色
     *
     * @param res 颜色资源 id
     */
    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            // 半透明状态栏下 setStatusBarColor 不生效
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag the window does not draw the bar background, and the color set
            // below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // res is a color resource id, resolved to a color value here.
            window.setStatusBarColor(mActivity.getResources().getColor(res));
        }
    }

    /**
     * 状态栏文字图标颜色: darkmode 为 true 时深色, 否则浅色
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and changes only one bit, so the other system UI flags stay
            // as they are.
            int flags = decorView.getSystemUiVisibility();
            if (darkmode) {
                // LIGHT_STATUS_BAR means dark icons for a light bar.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
