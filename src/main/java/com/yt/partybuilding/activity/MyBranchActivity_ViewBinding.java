/*
 * Binds MyBranchActivity's four annotated view fields by id from a root view and clears them again
 * on unbind.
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

public class MyBranchActivity_ViewBinding implements Unbinder {
  private MyBranchActivity target;

  @UiThread
  public MyBranchActivity_ViewBinding(MyBranchActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBranchActivity_ViewBinding(MyBranchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.branch_recycle = Utils.findRequiredViewAsType(source, R.id.branch_recycle, "field 'branch_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBranchActivity target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.swipeLayout = null;
    target.branch_recycle = null;
  }
}
