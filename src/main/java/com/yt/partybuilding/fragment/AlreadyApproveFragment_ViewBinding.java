/*
 * Butter Knife binder that fills AlreadyApproveFragment's RecyclerView and SwipeRefreshLayout
 * fields from a given view, and sets them back to null in unbind().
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

public class AlreadyApproveFragment_ViewBinding implements Unbinder {
  private AlreadyApproveFragment target;

  /**
   * Takes the view to search as an argument, since a fragment binds to the view it inflated; a
   * missing id throws at once and names the field.
   */
  @UiThread
  public AlreadyApproveFragment_ViewBinding(AlreadyApproveFragment target, View source) {
    this.target = target;

    target.approve_recycle = Utils.findRequiredViewAsType(source, R.id.approve_recycle, "field 'approve_recycle'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyApproveFragment target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approve_recycle = null;
    target.swipeLayout = null;
  }
}
