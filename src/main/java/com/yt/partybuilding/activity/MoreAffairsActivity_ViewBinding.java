/*
 * Binds MoreAffairsActivity's title bar, refresh layout and grid fields by id from a root view,
 * and nulls them on unbind. The activity's field names differ from the view ids here, so each
 * lookup pairs an id with the field it fills.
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

public class MoreAffairsActivity_ViewBinding implements Unbinder {
  private MoreAffairsActivity target;

  @UiThread
  public MoreAffairsActivity_ViewBinding(MoreAffairsActivity target) {
    // Without a root view, the decor view of the activity's window is searched, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAffairsActivity_ViewBinding(MoreAffairsActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // The swipeLayout id fills mSwipeRefreshLayout, and rv_list fills mRecyclerView below.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAffairsActivity target = this.target;
    // Unbinding twice throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
