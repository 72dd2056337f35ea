/*
 * Wires LightenWishActivity's view fields to views in its layout for Butter Knife. A constructor
 * looks up fourteen views by resource id under a root view and writes each into the activity's
 * package-visible field of the same name, and unbind clears them all again. Construction must
 * happen first and unbind must be the last call, because a second unbind throws.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class LightenWishActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private LightenWishActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or every lookup below fails.
   */
  @UiThread
  public LightenWishActivity_ViewBinding(LightenWishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightenWishActivity_ViewBinding(LightenWishActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with the id exists under source or if the view is not of the
    // given class; the quoted string names the field in that error message.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.relative_type = Utils.findRequiredViewAsType(source, R.id.relative_type, "field 'relative_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.relative_status = Utils.findRequiredViewAsType(source, R.id.relative_status, "field 'relative_status'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.relative_street = Utils.findRequiredViewAsType(source, R.id.relative_street, "field 'relative_street'", RelativeLayout.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.light_swipeLayout = Utils.findRequiredViewAsType(source, R.id.light_swipeLayout, "field 'light_swipeLayout'", SwipeRefreshLayout.class);
    target.light_recycle = Utils.findRequiredViewAsType(source, R.id.light_recycle, "field 'light_recycle'", RecyclerView.class);
    // linear_list is typed as a RelativeLayout here, so the layout's view with this id must be
    // one.
    target.linear_list = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'linear_list'", RelativeLayout.class);
    target.recycle_top = Utils.findRequiredViewAsType(source, R.id.recycle_top, "field 'recycle_top'", RecyclerView.class);
    target.recycle_state = Utils.findRequiredViewAsType(source, R.id.recycle_state, "field 'recycle_state'", RecyclerView.class);
    target.recycle_street = Utils.findRequiredViewAsType(source, R.id.recycle_street, "field 'recycle_street'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightenWishActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views once bindings are
    // released.
    target.title_left = null;
    target.title_context = null;
    target.relative_type = null;
    target.tv_type = null;
    target.relative_status = null;
    target.tv_status = null;
    target.relative_street = null;
    target.tv_street = null;
    target.light_swipeLayout = null;
    target.light_recycle = null;
    target.linear_list = null;
    target.recycle_top = null;
    target.recycle_state = null;
    target.recycle_street = null;
  }
}
