/*
 * Shows the details of one funding notice in a WebView. onCreate reads the notice id from the
 * launching intent and sets up the title bar with a back button. geInitView then configures the
 * WebView and loads a server page built from that id.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.net.Uri;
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
 * 经费通知详情
 */

public class FundsDetailActivity extends BaseActivity {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.funds_webView)
    WebView funds_webView;
    /**
     * Notice id taken from the intent extra "money_id"; it becomes the id query parameter of the
     * page URL.
     */
    private String money_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds_detail);
        ButterKnife.bind(this);
        money_id = getIntent().getStringExtra("money_id");
        AppManager.getInstance().addActivity(this);
        title_context.setText("经费详情");
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(FundsDetailActivity.this);
            }
        });
        geInitView();
    }

    private void geInitView() {
        // Setting a plain WebViewClient makes links and redirects load inside this WebView instead
        // of handing them to another app.
        funds_webView.setWebChromeClient(new WebChromeClient());
        funds_webView.setWebViewClient(new WebViewClient());
        //设置默认编码
        funds_webView.getSettings().setDefaultTextEncodingName("utf-8");
        //支持内容重新布局
        funds_webView.getSettings().setLoadWithOverviewMode(true);
        //支持JS
        funds_webView.getSettings().setJavaScriptEnabled(true);
        //正对聚合网站查看所有内容
        funds_webView.getSettings().setUseWideViewPort(true);
        // The id is URI-encoded so that characters such as & or spaces cannot change the query
        // string.
        String url = AppConfig.BASE_URL + "jsp/moneyNotication/moneyDetails.jsp?id="+Uri.encode(money_id);
        funds_webView.loadUrl(url);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
