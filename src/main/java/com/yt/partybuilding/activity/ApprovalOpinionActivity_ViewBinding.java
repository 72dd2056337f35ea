/*
 * Binds the nine annotated view fields of ApprovalOpinionActivity to views found by id. The
 * one-argument constructor searches the activity window's decor view, and the two-argument form
 * searches the given view. unbind sets every bound field back to null and clears the stored
 * target. A second unbind throws IllegalStateException. The activity calls ButterKnife.bind before
 * setting its click listeners, so the fields are assigned by then.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class ApprovalOpinionActivity_ViewBinding implements Unbinder {
  private ApprovalOpinionActivity target;

  @UiThread
  public ApprovalOpinionActivity_ViewBinding(ApprovalOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalOpinionActivity_ViewBinding(ApprovalOpinionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in the source view or the view is not
    // of the stated class. The quoted field name is used in that error message.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.ed_opinion = Utils.findRequiredViewAsType(source, R.id.ed_opinion, "field 'ed_opinion'", EditText.class);
    target.relative_button = Utils.findRequiredViewAsType(source, R.id.relative_button, "field 'relative_button'", RelativeLayout.class);
    target.tv_but = Utils.findRequiredViewAsType(source, R.id.tv_but, "field 'tv_but'", TextView.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.tv_termination = Utils.findRequiredViewAsType(source, R.id.tv_termination, "field 'tv_termination'", TextView.class);
    target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    target.im_delete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalOpinionActivity target = this.target;
    // The target is cleared before the fields are nulled, so only the first call reaches the field
    // resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references from the activity after unbinding.
    target.title_left = null;
    target.title_context = null;
    target.ed_opinion = null;
    target.relative_button = null;
    target.tv_but = null;
    target.relative_bottom = null;
    target.tv_termination = null;
    target.tv_next_step = null;
    target.im_delete = null;
  }
}
