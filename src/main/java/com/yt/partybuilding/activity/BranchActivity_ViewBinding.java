/*
 * Connects BranchActivity's annotated view fields to the views of its layout and later disconnects
 * them. The constructor looks up each id under a root view and stores the cast result in the
 * matching field. unbind clears every one of those fields and the stored target, so a binding can
 * be released only once. The single-argument constructor uses the window's decor view as the root,
 * so it must run after the activity's content view is set.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.utils.CircleImageView;

public class BranchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private BranchActivity target;

  @UiThread
  public BranchActivity_ViewBinding(BranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchActivity_ViewBinding(BranchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these fourteen views stops binding here.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.im_picture = Utils.findRequiredViewAsType(source, R.id.im_picture, "field 'im_picture'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.recycle_member = Utils.findRequiredViewAsType(source, R.id.recycle_member, "field 'recycle_member'", RecyclerView.class);
    target.recycle_activity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycle_activity'", RecyclerView.class);
    target.relative_more_activity = Utils.findRequiredViewAsType(source, R.id.relative_more_activity, "field 'relative_more_activity'", RelativeLayout.class);
    target.recycle_community = Utils.findRequiredViewAsType(source, R.id.recycle_community, "field 'recycle_community'", RecyclerView.class);
    target.relative_more_community = Utils.findRequiredViewAsType(source, R.id.relative_more_community, "field 'relative_more_community'", RelativeLayout.class);
    target.relative_member_data = Utils.findRequiredViewAsType(source, R.id.relative_member_data, "field 'relative_member_data'", RelativeLayout.class);
    target.relative_activity_data = Utils.findRequiredViewAsType(source, R.id.relative_activity_data, "field 'relative_activity_data'", RelativeLayout.class);
    target.relative_community_data = Utils.findRequiredViewAsType(source, R.id.relative_community_data, "field 'relative_community_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // BranchActivity would then fail with a null reference.
    target.title_left = null;
    target.title_context = null;
    target.im_picture = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.recycle_member = null;
    target.recycle_activity = null;
    target.relative_more_activity = null;
    target.recycle_community = null;
    target.relative_more_community = null;
    target.relative_member_data = null;
    target.relative_activity_data = null;
    target.relative_community_data = null;
  }
}
