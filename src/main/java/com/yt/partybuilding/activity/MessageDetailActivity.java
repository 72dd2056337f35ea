/*
 * Shows a single notice. onCreate reads afficheId and name_id from the launching intent, then
 * starts a request that marks the notice read using name_id, and loads the notice page into a
 * WebView with afficheId as a query parameter. The read-status request runs independently of the
 * page load. Its reply produces a toast only when the code is not "30", and network errors are
 * ignored. The back control finishes the screen through the shared activity manager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称:通知详情
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;

    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.message_webView)
    WebView webView;

    /**
     * Both come from intent extras and are null if the launcher does not supply them.
     */
    private String afficheId, name_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("通知详情");
        Intent intent = getIntent();
        afficheId = intent.getStringExtra("afficheId");
        name_id = intent.getStringExtra("name_id");
        // Marking the notice read starts before the WebView is configured; neither waits for the
        // other.
        getRedData();
        geInitView();
    }

    /**
     * 单个红点消除
     */
    private void getRedData() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", name_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.NOTICATIONSTATUS, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("红点是否已读", "=============" + data);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only a failure code is surfaced; a successful update is silent.
                    if (!"30".equals(code)) {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    private void geInitView() {
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Overview mode together with a wide viewport fits the page to the screen width;
        // JavaScript is enabled for the page's scripts.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // The notice id is appended as the affiche_id query parameter of the details page under
        // the same base URL as the API calls.
        webView.loadUrl(AppConfig.BASE_URL + "jsp/AfficheNotication/AfficheDetails.jsp?affiche_id=" + afficheId);
    }
}
