/*
 * Finds each view field of BoutiqueClassActivity by id under a root view, assigns it, and nulls
 * those fields on unbind. The one-argument constructor uses the window's decor view, so the
 * content view must be set first. A missing id or wrong view type makes the lookup fail.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class BoutiqueClassActivity_ViewBinding implements Unbinder {
  private BoutiqueClassActivity target;

  @UiThread
  public BoutiqueClassActivity_ViewBinding(BoutiqueClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoutiqueClassActivity_ViewBinding(BoutiqueClassActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueClassActivity target = this.target;
    // Clearing target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.swipeLayout = null;
    target.rv_list = null;
  }
}
