/*
 * Checks whether an app with the given package name is installed.
 */
package com.yt.partybuilding.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统相关工具
 */
public class SystemUtil {

    /**
     * 判断手机上是否安装了指定包名的应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // A package that does not exist raises NameNotFoundException, which is mapped to
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
