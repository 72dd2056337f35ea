/*
 * Finds each view field of ApproveActivity by id under a root view, assigns it, and nulls those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the root,
 * so the content view must already be set. findRequiredViewAsType fails when an id is missing from
 * the layout or its view has a different type.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class ApproveActivity_ViewBinding implements Unbinder {
  private ApproveActivity target;

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.im_delete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
    target.im_search = Utils.findRequiredViewAsType(source, R.id.im_search, "field 'im_search'", ImageView.class);
    target.swipe_approve = Utils.findRequiredViewAsType(source, R.id.swipe_approve, "field 'swipe_approve'", SwipeRefreshLayout.class);
    target.recycler_approve = Utils.findRequiredViewAsType(source, R.id.recycler_approve, "field 'recycler_approve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveActivity target = this.target;
    // Only one unbind is allowed. target is cleared next, so a second call throws here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.ed_search = null;
    target.im_delete = null;
    target.im_search = null;
    target.swipe_approve = null;
    target.recycler_approve = null;
  }
}
