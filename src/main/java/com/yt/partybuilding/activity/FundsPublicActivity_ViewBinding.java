/*
 * Connects the four view fields of FundsPublicActivity to views in its layout and releases them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches the given view. Every lookup is required, so a missing id or a view of the wrong type
 * fails right there. unbind sets the fields to null and may be called only once.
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

public class FundsPublicActivity_ViewBinding implements Unbinder {
  private FundsPublicActivity target;

  @UiThread
  public FundsPublicActivity_ViewBinding(FundsPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundsPublicActivity_ViewBinding(FundsPublicActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the view is absent
    // or has the wrong type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsPublicActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.mSwipeLayout = null;
    target.recyclerView = null;
  }
}
