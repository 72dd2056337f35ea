/*
 * Sends JSON-bodied POST requests asynchronously through one shared OkHttp client and hands each
 * outcome back on Android's main thread. The post and get methods both serialize their argument
 * and enqueue the call. On a 2xx reply they parse the body into the caller's class and read its
 * status and message through reflected getStatus and getInfo methods. Outcomes are routed through
 * sendSuccessCallback or sendFailedCallback, which post the callback to the main looper. The act
 * string passed in is echoed back as the callback's requestUrl argument, so one callback can tell
 * its requests apart.
 */
package com.yt.partybuilding.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Okhttp3.0 网络请求工具类(单例+异步)
 */

public enum Rest {

    /**
     * This sole constant makes the enum a process-wide singleton, and its client is built once
     * when the enum is first used.
     */
    API;
    /**
     * The field is public and not final, so every request uses whatever client it holds at the
     * moment of the call.
     */
    public OkHttpClient client;

    Rest() {
        // Connect and read each time out after 10 seconds; a timeout arrives in onFailure and
        // becomes a -1 failure.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * post请求标准参数形式(请求方式Application/json)
     * @param url 请求url
     * @param map 参数
     * @param mode 返回的对象Class
     * @param act 请求Action
     * @param callback 回调函数
     */
    public void post(String url, Map<String, Object> map, final Class<?> mode,
                     final String act, final HttpRequestCallback callback) {
        String strJson = GsonUtils.toJson(map);
        // The URL is formed by plain string concatenation, so url must be a path relative to
        // BASE_URL, like the AppConfig constants.
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson))
                .build();
        // enqueue returns at once. The handlers below run on an OkHttp worker thread, which is why
        // results are re-posted to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status -1 marks transport errors such as timeouts or refused connections; the
                // message is the exception's own and can be null.
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx HTTP codes reach the parsing branch; any other code goes to the else
                // branch.
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        // With a null mode the body is read and closed, but neither callback is
                        // sent.
                        if (mode != null) {
                            Object object = new Gson().fromJson(json, mode);
                            // mode must declare a public no-argument getStatus whose value unboxes
                            // from an Integer; otherwise reflection or the cast throws, and the
                            // catch below reports -1.
                            Method m1_status = mode.getMethod("getStatus");
                            int status = (int) m1_status.invoke(object);
                            // If the parsed object's getStatus returns 0, post delivers it as a
                            // success; if it returns 3, the caller gets onFailed(3, info).
                            if (status == 0) {
                                //请求成功无异常
                                sendSuccessCallback(object, act, callback);
                            } else {
                                //请求异常
                                Method m1_info = mode.getMethod("getInfo");
                                // getInfo must be public and return a String, possibly null, which
                                // becomes the failure message.
                                String info = (String) m1_info.invoke(object);
                                sendFailedCallback(status, info, act, callback);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON and reflection errors all end here with -1 and this fixed
                        // text instead of any server message.
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        //关流
                        response.body().close();
                    }
                } else {
                    //关流
                    response.body().close();
                    // Here status is the HTTP code, for example 500, so callers receive HTTP
                    // errors and server-side status errors through the same onFailed.
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });
    }

    /**
     * get请求标准参数形式(实际以post方式提交, 请求方式Application/json, 成功状态码为200)
     * @param url 请求url
     * @param object 请求参数
     * @param mode 返回的对象Class
     * @param act 请求Action
     * @param callback 回调函数
     */
    public void get(String url, Object object, final Class<?> mode,
                    final String act, final HttpRequestCallback callback) {
        // Request building and threading match post; the difference lies in the success test
        // below.
        String strJson = GsonUtils.toJson(object);
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        Object object = new Gson().fromJson(json, mode);
                        Method m1_status = mode.getMethod("getStatus");
                        int status = (int) m1_status.invoke(object);
                        // Success here needs 200, so a reply whose getStatus returns 0, which post
                        // accepts, is reported by get as onFailed(0, info).
                        if (status == 200) {
                            //请求成功无异常
                            sendSuccessCallback(object, act, callback);
                        } else {
                            //请求异常
                            Method m1_info = mode.getMethod("getInfo");
                            String info = (String) m1_info.invoke(object);
                            sendFailedCallback(status, info, act, callback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        response.body().close();
                    }
                } else {
                    response.body().close();
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });
    }

    /**
     * 请求成功后在主线程回调
     * @param result 请求返回对象
     * @param act 请求Action
     * @param callback 回调函数
     */
    private void sendSuccessCallback(final Object result, final String act,
                                     final HttpRequestCallback callback) {
        // A new executor, and so a new main-looper Handler, is made for each callback. Because the
        // work is posted, the callback runs on a later loop pass even when the request started on
        // the main thread.
        Executor mainThreadExecutor = new MainThreadExecutor();
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null callback silently drops the result.
                if (callback != null) {
                    callback.onResultSuccess(result, act);
                }
            }
        });
    }

    /**
     * 请求失败后在主线程回调
     * @param status 失败状态码
     * @param message 失败返回信息
     * @param act 请求Action
     * @param callback 回调函数
     */
    private void sendFailedCallback(final int status, final String message, final String act,
                                    final HttpRequestCallback callback) {
        Executor mainThreadExecutor = new MainThreadExecutor();
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(status, message, act);
                }
            }
        });
    }

    /**
     * 添加基本参数值
     */
    private static HashMap<String, String> commonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType","3");//客户端类型

        return params;
    }

    /**
     * Runs each task by posting it to a Handler bound to the main looper.
     */
    static class MainThreadExecutor implements Executor {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            // The runnable is queued at the end of the main thread's message queue, and the
            // boolean that post returns is ignored.
            handler.post(r);
        }
    }
}
