/*
 * Reads and writes single values in the "share_date" preferences, choosing the typed getter or
 * setter from the runtime type of the value or default passed in. Any other type falls through to
 * a String cast, so passing, for example, a Double ends in ClassCastException.
 */
package com.yt.partybuilding.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储 (share_date), 按默认值的类型存取
 */
public class SharedPrefsUtils {
    /**
     * 保存的文件名, 退出登录时整个清除
     */
    public static final String FILE_NAME = "share_date";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        // commit writes synchronously, so the value is on disk when setParam returns.
        editor.commit();
    }

    /**
     * Example: getParam(ctx, "count", 0) reads with getInt and returns an Integer that the caller
     * casts. A null default falls through to getString. If the stored value has a different type,
     * SharedPreferences throws ClassCastException.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
