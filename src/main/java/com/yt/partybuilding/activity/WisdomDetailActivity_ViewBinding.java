/*
 * Assigns WisdomDetailActivity's title bar and web view fields from a view tree and clears them on
 * unbind, which throws if the bindings were already cleared.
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

public class WisdomDetailActivity_ViewBinding implements Unbinder {
  private WisdomDetailActivity target;

  @UiThread
  public WisdomDetailActivity_ViewBinding(WisdomDetailActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomDetailActivity_ViewBinding(WisdomDetailActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // Unlike the other detail screens, this WebView's layout id is webView itself; a missing view
    // or another class makes the lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.webView = null;
  }
}
