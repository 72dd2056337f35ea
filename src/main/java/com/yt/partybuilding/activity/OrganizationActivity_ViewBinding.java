/*
 * Connects OrganizationActivity's title bar, picture, address, phone, name and member-grid fields
 * to views found in a tree, and unbind sets every one of those seven fields back to null. The
 * binding drops its target on the first unbind, so a second call throws.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.MultiGridView;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  @UiThread
  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationActivity_ViewBinding(OrganizationActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so binding stops at
    // the first failing field.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.im_picture = Utils.findRequiredViewAsType(source, R.id.im_picture, "field 'im_picture'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The member grid is cast to the app's MultiGridView, so the layout must declare that class at
    // grid_view_member.
    target.grid_view_member = Utils.findRequiredViewAsType(source, R.id.grid_view_member, "field 'grid_view_member'", MultiGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.im_picture = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.grid_view_member = null;
  }
}
