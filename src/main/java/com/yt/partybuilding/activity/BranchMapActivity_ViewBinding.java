/*
 * Binds BranchMapActivity's four view fields to views found by id under a root view, and releases
 * them in unbind. The one-argument constructor searches the window's decor view. The swipe layout
 * and the list use ids whose names differ from their field names.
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

public class BranchMapActivity_ViewBinding implements Unbinder {
  private BranchMapActivity target;

  @UiThread
  public BranchMapActivity_ViewBinding(BranchMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchMapActivity_ViewBinding(BranchMapActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // The string argument names the field in the exception thrown when the view is missing or has
    // another type.
    target.map_swipeLayout = Utils.findRequiredViewAsType(source, R.id.map_branch_swipeLayout, "field 'map_swipeLayout'", SwipeRefreshLayout.class);
    target.map_recycle = Utils.findRequiredViewAsType(source, R.id.map_branch_recycle, "field 'map_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchMapActivity target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.map_swipeLayout = null;
    target.map_recycle = null;
  }
}
