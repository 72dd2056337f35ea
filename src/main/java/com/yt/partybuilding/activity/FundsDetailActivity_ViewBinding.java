/*
 * Connects FundsDetailActivity's title views and WebView to its layout by id, and releases them on
 * unbind. Both constructors end in the same per-field lookups, and unbind throws if called again.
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

public class FundsDetailActivity_ViewBinding implements Unbinder {
  private FundsDetailActivity target;

  @UiThread
  public FundsDetailActivity_ViewBinding(FundsDetailActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundsDetailActivity_ViewBinding(FundsDetailActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // Fails if the funds_webView id is missing or is not a WebView.
    target.funds_webView = Utils.findRequiredViewAsType(source, R.id.funds_webView, "field 'funds_webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsDetailActivity target = this.target;
    // Guards against a second unbind; the first call clears target before nulling the three
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.funds_webView = null;
  }
}
