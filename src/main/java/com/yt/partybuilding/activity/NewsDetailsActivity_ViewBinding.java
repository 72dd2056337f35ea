/*
 * Binds NewsDetailsActivity's title bar, news title, time and WebView fields to views in a given
 * tree; unbind nulls all five after clearing its own target reference, so a repeated unbind
 * throws.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // This constructor uses the decor view as root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
        target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
        target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
        target.tv_news_hour = Utils.findRequiredViewAsType(source, R.id.tv_news_hour, "field 'tv_news_hour'", TextView.class);
        // The WebView's layout id is news_webView but the field is webView; the lookup throws if
        // the id is missing or the view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_left = null;
        target.title_context = null;
        target.tv_news_title = null;
        target.tv_news_hour = null;
        target.webView = null;
    }
}
