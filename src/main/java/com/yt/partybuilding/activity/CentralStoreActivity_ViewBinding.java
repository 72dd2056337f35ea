/*
 * Connects CentralStoreActivity's four @BindView fields to their views by resource id, and clears
 * them again on unbind; ButterKnife.bind(this) in the activity uses this class.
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

public class CentralStoreActivity_ViewBinding implements Unbinder {
  private CentralStoreActivity target;

  @UiThread
  public CentralStoreActivity_ViewBinding(CentralStoreActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentralStoreActivity_ViewBinding(CentralStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.mSwipeLayout_central = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout_central, "field 'mSwipeLayout_central'", SwipeRefreshLayout.class);
    target.recycler_central = Utils.findRequiredViewAsType(source, R.id.recycler_central, "field 'recycler_central'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentralStoreActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so the activity is no longer held.
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.mSwipeLayout_central = null;
    target.recycler_central = null;
  }
}
