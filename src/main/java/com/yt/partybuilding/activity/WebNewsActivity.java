/*
 * Shows a caller-chosen web page under a caller-chosen title, both read from the Intent in
 * onCreate; the title bar's left area closes it through AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

/**
 * 网页详情: 标题取 "TITLE", 地址取 "INTENT_EXTRA_URL"
 */
public class WebNewsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_news);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing "TITLE" extra yields null, which setText shows as empty text.
        title_context.setText(intent.getStringExtra("TITLE"));
        webView.setWebChromeClient(new WebChromeClient());
        // The plain WebViewClient keeps followed links inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Overview mode with a wide viewport zooms the page out to the screen width; JavaScript is
        // on for the page's scripts.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // The URL is used exactly as passed; no base address is prefixed, unlike the news detail
        // screen.
        webView.loadUrl(intent.getStringExtra("INTENT_EXTRA_URL"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
