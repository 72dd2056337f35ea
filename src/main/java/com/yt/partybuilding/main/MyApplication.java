/*
 * Sets up process-wide state when the app starts. It stores itself in static fields for global
 * access, initializes Remember with a named store, registers one push tag and starts push with
 * debug logging, then starts Bugly.
 */
package com.yt.partybuilding.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.bugly.Bugly;
import com.yt.partybuilding.utils.Remember;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance and appContext are valid only after the application
     * has been created.
     */
    private static MyApplication mInstance = null;
    public static Context appContext;
    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        appContext = this;
        Remember.init(getApplicationContext(),"Build.share");
        //极光推送标签
        Set<String> set = new HashSet<>();
        set.add("development_party");//名字任意，可多添加几个
        JPushInterface.setTags(getApplicationContext(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // A result code of 0 means the tag call succeeded; either way, only a log line is
                // written.
                if (i == 0) {
                    Log.e("set tags success", "=====================");
                } else {
                    Log.e("set tags fails", "=====================");
                }
            }
        });
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(getApplicationContext());     // 初始化 JPush
        //更新
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
