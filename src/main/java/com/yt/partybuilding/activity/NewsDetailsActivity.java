/*
 * Displays one party-news item: onCreate copies the title and time from the Intent into text views
 * and keeps the "did" extra, then InitView loads the news page for that id into a WebView. The
 * title bar's left area closes the screen through AppManager.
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

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

/**
 * 党建新闻详情: 标题、时间和新闻页面(按 "did" 加载)
 */
public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;
    @BindView(R.id.tv_news_hour)
    TextView tv_news_hour;
    @BindView(R.id.news_webView)
    WebView webView;

    /**
     * News id from the "did" extra; it is set in onCreate before InitView reads it to build the
     * URL.
     */
    private String did;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("新闻详情");
        Intent intent = getIntent();
        did = intent.getStringExtra("did");
        tv_news_title.setText(intent.getStringExtra("title"));
        tv_news_hour.setText(intent.getStringExtra("hour"));
        InitView();
    }

    private void InitView() {
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Wide viewport plus overview mode lay the page out at its declared width and zoom out to
        // fit the screen; JavaScript is enabled for the page's scripts.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // For did "15" the URL ends in newsPartyDetails.jsp?id=15; without the extra, string
        // concatenation appends the text null.
        webView.loadUrl(AppConfig.BASE_URL + "jsp/task/newsPartyDetails.jsp?id=" + did);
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
