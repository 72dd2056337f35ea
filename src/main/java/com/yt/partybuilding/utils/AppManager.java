/*
 * Process-wide singleton holding a stack of activities that callers register with addActivity. The
 * finish methods take activities off the stack and call finish on each one that is not already
 * finishing. Nothing removes an activity on its own, so each addActivity needs a matching finish
 * call.
 */
package com.yt.partybuilding.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager mInstance;
    private Stack<Activity> mActivityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * synchronized, so concurrent first calls still create one instance; the stack itself is not
     * guarded.
     */
    public static synchronized AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 结束当前 Activity (最后压入栈的)
     */
    public void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            // lastElement is the activity added most recently.
            finishActivity(mActivityStack.lastElement());
        }
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public void finishActivityList() {
        for (Activity activity : mActivityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared after the loop, because removing items while iterating would throw
        // ConcurrentModificationException.
        mActivityStack.clear();
    }
}
