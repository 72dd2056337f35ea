package com.yt.partybuilding.okhttp;

/**
 * 网络请求公共回调接口
 */

public interface HttpRequestCallback {
    //请求成功返回对象
    void onResultSuccess(Object resultObject, String requestUrl);

    //请求失败异常信息
    void onFailed(int status, String message, String requestUrl);
}
