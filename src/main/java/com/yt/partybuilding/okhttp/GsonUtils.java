/*
 * Serializes any object to JSON text using one shared Gson instance.
 */
package com.yt.partybuilding.okhttp;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
