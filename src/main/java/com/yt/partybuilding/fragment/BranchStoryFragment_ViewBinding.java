/*
 * Binds the list and pull-to-refresh views of a BranchStoryFragment layout into the fragment's
 * fields and clears them again later. The constructor finds R.id.rv_list and R.id.swipeLayout
 * under the given root view through ButterKnife's Utils, which throws when an id is absent or the
 * view has another type.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class BranchStoryFragment_ViewBinding implements Unbinder {
  private BranchStoryFragment target;

  @UiThread
  public BranchStoryFragment_ViewBinding(BranchStoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchStoryFragment target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
