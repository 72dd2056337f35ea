/*
 * Connects the activity's view fields to its layout. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one looks up each of the twelve ids under
 * that root, cast to the field's type. unbind nulls every field and the stored target, so it can
 * run only once per binding.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class WishDetailActivity_ViewBinding implements Unbinder {
  private WishDetailActivity target;

  @UiThread
  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    // Delegating to the decor view means setContentView must already have run, or the lookups find
    // nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishDetailActivity_ViewBinding(WishDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another type, and the quoted field
    // name appears in that error.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_heart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tv_heart'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_wish_people = Utils.findRequiredViewAsType(source, R.id.tv_wish_people, "field 'tv_wish_people'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.relative_claim = Utils.findRequiredViewAsType(source, R.id.relative_claim, "field 'relative_claim'", RelativeLayout.class);
    target.relative_already_claim = Utils.findRequiredViewAsType(source, R.id.relative_already_claim, "field 'relative_already_claim'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wish_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.title_left = null;
    target.title_context = null;
    target.tv_title = null;
    target.tv_heart = null;
    target.tv_people = null;
    target.tv_hour = null;
    target.tv_wish_people = null;
    target.progress_bar = null;
    target.tv_schedule = null;
    target.relative_claim = null;
    target.relative_already_claim = null;
    target.webView = null;
  }
}
