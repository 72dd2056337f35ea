/*
 * Binds the five annotated view fields of AffairsListActivity to views found by id, searching the
 * window's decor view when no source view is given. unbind sets the same fields to null and clears
 * the stored target. A second unbind throws IllegalStateException.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class AffairsListActivity_ViewBinding implements Unbinder {
  private AffairsListActivity target;

  @UiThread
  public AffairsListActivity_ViewBinding(AffairsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffairsListActivity_ViewBinding(AffairsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // stated class. The quoted field name is used in that error.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffairsListActivity target = this.target;
    // The target reference is cleared before the fields, so a repeated call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.image_view = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
