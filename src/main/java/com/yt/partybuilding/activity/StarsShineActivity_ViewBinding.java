/*
 * Connects StarsShineActivity's four annotated view fields to views in its layout and clears them
 * later. The one-argument constructor searches the activity's decor view, and each lookup finds a
 * view by id and casts it to the field's type. unbind may run only once: it drops the target and
 * nulls every field.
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

public class StarsShineActivity_ViewBinding implements Unbinder {
  private StarsShineActivity target;

  @UiThread
  public StarsShineActivity_ViewBinding(StarsShineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarsShineActivity_ViewBinding(StarsShineActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when no view with this id is found.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarsShineActivity target = this.target;
    // A second call to unbind ends here with an exception, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
