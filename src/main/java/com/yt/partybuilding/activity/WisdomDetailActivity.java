/*
 * Shows one detail web page whose title and URL depend on the "type" extra. onCreate reads the
 * extras "link", "type", "Tid" and "name" and sets the title from type; InitView then configures
 * the WebView and loads the matching page under AppConfig.BASE_URL. Types "1", "2" and "5" append
 * link as the id parameter, "6" appends Tid and uses name as the title, and "8" loads a fixed
 * services page. Any other type leaves the title unset and loads nothing, and the back button
 * finishes the activity through AppManager.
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

public class WisdomDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.webView)
    WebView webView;

    private String link;
    private String type;
    private String tid;
    private String title;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdim_detail);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        type = intent.getStringExtra("type");
        // The extra key is "Tid" with a capital T, so callers must use exactly that key.
        tid = intent.getStringExtra("Tid");
        title = intent.getStringExtra("name");

        if ("2".equals(type)) {
            title_context.setText(R.string.party_a_detail);
        } else if ("1".equals(type)) {
            title_context.setText(R.string.policy_a_detail);
        } else if ("5".equals(type)) {
            title_context.setText(R.string.red_class_detail);
        } else if ("6".equals(type)) {
            // Only type "6" takes its title from the caller's "name" extra; the other types use
            // fixed strings.
            title_context.setText(title);
        } else if ("8".equals(type)) {
            title_context.setText("为您服务");
        }
        InitView();
    }

    private void InitView() {
        // The WebView settings are applied before loadUrl, so the first page load already uses
        // them.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        if ("1".equals(type)) {
            // For example, type "1" with link "42" loads BASE_URL +
            // "jsp/partyOnline/xinxiList_deta.jsp?id=42".
            webView.loadUrl(AppConfig.BASE_URL + "jsp/partyOnline/xinxiList_deta.jsp?id=" + link);
        }else if ("2".equals(type)) {
            webView.loadUrl(AppConfig.BASE_URL + "jsp/partyOnline/modelSetList_deta.jsp?id="+link);
        }else if ("5".equals(type)) {
            webView.loadUrl(AppConfig.BASE_URL + "jsp/learning/article_deta.jsp?id="+link);
        }else if ("6".equals(type)) {
            webView.loadUrl(AppConfig.BASE_URL + "jsp/task/newsPartyDetails.jsp?id="+tid);
        }else if ("8".equals(type)) {
            webView.loadUrl(AppConfig.BASE_URL + "jsp/h5/index/services.html");
        }


    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so there is a single case.
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
