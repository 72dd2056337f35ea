/*
 * Connects DoneWishActivity's four annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each view by id, and unbind nulls the fields once.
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

public class DoneWishActivity_ViewBinding implements Unbinder {
  private DoneWishActivity target;

  @UiThread
  public DoneWishActivity_ViewBinding(DoneWishActivity target) {
    // Uses the whole window as the search root, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneWishActivity_ViewBinding(DoneWishActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type; the quoted field name
    // appears in that failure message.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.my_swipe = Utils.findRequiredViewAsType(source, R.id.my_swipe, "field 'my_swipe'", SwipeRefreshLayout.class);
    target.my_recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'my_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneWishActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.my_swipe = null;
    target.my_recycle = null;
  }
}
