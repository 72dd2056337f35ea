/*
 * Connects a RewardPunishActivity to the four views it uses: a title-bar back area, a title text,
 * a swipe-to-refresh container and a list. Each view is looked up in the activity's view tree.
 * unbind later clears those fields and this binder's own reference, and it may run only once.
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

public class RewardPunishActivity_ViewBinding implements Unbinder {
  private RewardPunishActivity target;

  @UiThread
  public RewardPunishActivity_ViewBinding(RewardPunishActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardPunishActivity_ViewBinding(RewardPunishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is of another type; the quoted field
    // name goes into that error.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPunishActivity target = this.target;
    // A second unbind fails here, because the first one nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
