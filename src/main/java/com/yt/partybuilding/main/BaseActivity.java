package com.yt.partybuilding.main;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 当前页面, 用于网络请求和提示
     */
    public abstract Activity getActivity();
}
