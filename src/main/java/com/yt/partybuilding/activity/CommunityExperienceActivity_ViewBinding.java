/*
 * Connects CommunityExperienceActivity's view fields to the views of its layout by id, and clears
 * them again on unbind. Each lookup is required, so binding fails if the layout lacks any of these
 * ids or has one of another type.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.MultiGridView;

public class CommunityExperienceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, and that marks the binding
   * as cleared.
   */
  private CommunityExperienceActivity target;

  @UiThread
  public CommunityExperienceActivity_ViewBinding(CommunityExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityExperienceActivity_ViewBinding(CommunityExperienceActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error message that a failed lookup reports.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    target.tv_submit_hour = Utils.findRequiredViewAsType(source, R.id.tv_submit_hour, "field 'tv_submit_hour'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_heart_detail = Utils.findRequiredViewAsType(source, R.id.tv_heart_detail, "field 'tv_heart_detail'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MultiGridView.class);
    target.linear_suggest = Utils.findRequiredViewAsType(source, R.id.linear_suggest, "field 'linear_suggest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.tv_state = null;
    target.tv_hour = null;
    target.tv_suggest = null;
    target.tv_submit_hour = null;
    target.tv_title = null;
    target.tv_integral = null;
    target.tv_heart_detail = null;
    target.grid_view = null;
    target.linear_suggest = null;
  }
}
