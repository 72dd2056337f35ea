/*
 * Connects CommunityDetailActivity's view fields to the views in its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the search root, so it only
 * works after setContentView. The two-argument constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which fails with the quoted field name when a view is missing or
 * has another type, and assigns the result straight into the activity's fields. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.MultiGridView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CommunityDetailActivity target;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    this.target = target;

    // Each id must exist in the current layout; detail_webView is bound to the field named
    // webView.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_map = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tv_map'", TextView.class);
    target.tv_linkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tv_linkman'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.grid_pic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'grid_pic'", MultiGridView.class);
    target.relative_submit = Utils.findRequiredViewAsType(source, R.id.relative_submit, "field 'relative_submit'", RelativeLayout.class);
    target.relative_hui_submit = Utils.findRequiredViewAsType(source, R.id.relative_hui_submit, "field 'relative_hui_submit'", RelativeLayout.class);
    target.relative_activity = Utils.findRequiredViewAsType(source, R.id.relative_activity, "field 'relative_activity'", RelativeLayout.class);
    target.im_linear = Utils.findRequiredViewAsType(source, R.id.im_linear, "field 'im_linear'", ImageView.class);
    target.im_yi_linear = Utils.findRequiredViewAsType(source, R.id.im_yi_linear, "field 'im_yi_linear'", ImageView.class);
    target.relative_liner = Utils.findRequiredViewAsType(source, R.id.relative_liner, "field 'relative_liner'", RelativeLayout.class);
    target.im_right = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'im_right'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webView, "field 'webView'", WebView.class);
    target.tv_com_name = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tv_com_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_report_type = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    // Dropping each view reference lets the views be released while the activity object itself may
    // still be referenced.
    target.title_left = null;
    target.title_context = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_address = null;
    target.tv_map = null;
    target.tv_linkman = null;
    target.tv_phone = null;
    target.tv_state = null;
    target.tv_num = null;
    target.grid_pic = null;
    target.relative_submit = null;
    target.relative_hui_submit = null;
    target.relative_activity = null;
    target.im_linear = null;
    target.im_yi_linear = null;
    target.relative_liner = null;
    target.im_right = null;
    target.webView = null;
    target.tv_com_name = null;
    target.tv_service_type = null;
    target.tv_report_type = null;
  }
}
