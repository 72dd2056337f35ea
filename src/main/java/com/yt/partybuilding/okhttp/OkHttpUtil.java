/*
 * Sends form-encoded POST requests through one shared OkHttp client and delivers the result on the
 * main thread. post turns each map entry into a form field, enqueues the call, and the OkHttp
 * callback posts either the body text to onSuccess or a message to onError through a Handler on
 * the main looper.
 */
package com.yt.partybuilding.okhttp;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具类: 以表单提交参数(paraJson为整个JSON文本), 在主线程回调
 */
public class OkHttpUtil {
    /**
     * One static client shared by every instance, with 10-second connect and read timeouts; a
     * timeout ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private Handler mHandler;

    public OkHttpUtil(Context context) {
        // The main looper is taken from the context, so callbacks can update views whatever thread
        // posted them.
        mHandler = new Handler(context.getMainLooper());
    }

    public void post(String url, Map<String, Object> map, final HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Every value is sent as its String.valueOf text, so a null value is sent as "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read on OkHttp's background thread, because string() does
                        // I/O, and only the finished text is posted.
                        final String data = response.body().string();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data);
                            }
                        });
                    } else {
                        // A non-2xx status reaches onError with its code, for example 500 gives
                        // "服务器异常:500".
                        sendError("服务器异常:" + response.code());
                    }
                } finally {
                    // Closing in finally frees the connection on the success path, on the error
                    // path, and if reading the body throws.
                    response.close();
                }
            }

            private void sendError(final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(msg);
                    }
                });
            }
        });
    }

    public interface HttpCallback {
        void onSuccess(String data);

        void onError(String msg);
    }
}
