/*
 * Binds the views of ActivityFragment. The constructor looks up each bound id in the source view,
 * checks it against the declared type and stores it in the matching field of the target. unbind
 * sets all twelve fields back to null and drops the target, so a second call to unbind fails.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.BannerLayout;
import com.yt.partybuilding.view.MultiGridView;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

public class ActivityFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private ActivityFragment target;

  @UiThread
  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    // Fails with an exception that names the field if the id is missing from source or its view
    // has another type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", RelativeLayout.class);
    target.sup_banner = Utils.findRequiredViewAsType(source, R.id.sup_banner, "field 'sup_banner'", BannerLayout.class);
    target.im_notice = Utils.findRequiredViewAsType(source, R.id.im_notice, "field 'im_notice'", ImageView.class);
    target.grid_view_works = Utils.findRequiredViewAsType(source, R.id.grid_view_works, "field 'grid_view_works'", MultiGridView.class);
    target.party_native_bar = Utils.findRequiredViewAsType(source, R.id.party_native_bar, "field 'party_native_bar'", NavitationFollowScrollLayout.class);
    target.party_viewpager = Utils.findRequiredViewAsType(source, R.id.party_viewpager, "field 'party_viewpager'", ViewPager.class);
    target.grid_view_com = Utils.findRequiredViewAsType(source, R.id.grid_view_com, "field 'grid_view_com'", MultiGridView.class);
    target.recycle_pic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recycle_pic'", RecyclerView.class);
    target.recycle_works = Utils.findRequiredViewAsType(source, R.id.recycle_works, "field 'recycle_works'", RecyclerView.class);
    target.grid_view_branch = Utils.findRequiredViewAsType(source, R.id.grid_view_branch, "field 'grid_view_branch'", MultiGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Makes a second unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance counts as unbound from this point on.
    this.target = null;

    // Dropping the view references lets the fragment object outlive its views without holding on
    // to them.
    target.title_left = null;
    target.title_context = null;
    target.title_right_tv = null;
    target.sup_banner = null;
    target.im_notice = null;
    target.grid_view_works = null;
    target.party_native_bar = null;
    target.party_viewpager = null;
    target.grid_view_com = null;
    target.recycle_pic = null;
    target.recycle_works = null;
    target.grid_view_branch = null;
  }
}
