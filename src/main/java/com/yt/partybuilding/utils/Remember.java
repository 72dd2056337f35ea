/*
 * Static boolean store backed by one SharedPreferences file chosen in init; each get and put goes
 * through mPreferences.
 */
package com.yt.partybuilding.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的键值存储, 使用前须先 init
 */
public class Remember {
    private static SharedPreferences mPreferences;

    public static void init(Context context, String sharedPrefsName) {
        // Calling init again moves all later reads and writes to the newly named file.
        mPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return mPreferences.getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value immediately.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
