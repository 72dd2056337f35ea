/*
 * Connects MemberFragment's annotated view fields to the views of its inflated layout and later
 * releases them. The constructor runs on the UI thread with the fragment and its root view, looks
 * up each id under source and stores the view, cast to its declared class, in the matching field.
 * unbind drops the target reference and sets every bound field back to null. Each bound id must
 * exist in the layout with the declared type, or construction fails.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.utils.CircleImageView;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private MemberFragment target;

  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error. For example, a layout
    // without R.id.tv_rank makes construction fail at that lookup rather than leaving tv_rank
    // null.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", RelativeLayout.class);
    target.title_right_name = Utils.findRequiredViewAsType(source, R.id.title_right_name, "field 'title_right_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.im_picture = Utils.findRequiredViewAsType(source, R.id.im_picture, "field 'im_picture'", CircleImageView.class);
    target.relative_organization = Utils.findRequiredViewAsType(source, R.id.relative_organization, "field 'relative_organization'", RelativeLayout.class);
    target.relative_volunteer = Utils.findRequiredViewAsType(source, R.id.relative_volunteer, "field 'relative_volunteer'", RelativeLayout.class);
    target.relative_apply = Utils.findRequiredViewAsType(source, R.id.relative_apply, "field 'relative_apply'", RelativeLayout.class);
    target.relative_setup = Utils.findRequiredViewAsType(source, R.id.relative_setup, "field 'relative_setup'", RelativeLayout.class);
    target.relative_phone = Utils.findRequiredViewAsType(source, R.id.relative_phone, "field 'relative_phone'", RelativeLayout.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.linear_integral = Utils.findRequiredViewAsType(source, R.id.linear_integral, "field 'linear_integral'", LinearLayout.class);
    target.linear_discuss = Utils.findRequiredViewAsType(source, R.id.linear_discuss, "field 'linear_discuss'", LinearLayout.class);
    target.linear_record = Utils.findRequiredViewAsType(source, R.id.linear_record, "field 'linear_record'", LinearLayout.class);
    target.linear_experience = Utils.findRequiredViewAsType(source, R.id.linear_experience, "field 'linear_experience'", LinearLayout.class);
    target.relative_accounting = Utils.findRequiredViewAsType(source, R.id.relative_accounting, "field 'relative_accounting'", RelativeLayout.class);
    target.relative_collect = Utils.findRequiredViewAsType(source, R.id.relative_collect, "field 'relative_collect'", RelativeLayout.class);
    target.relative_activity = Utils.findRequiredViewAsType(source, R.id.relative_activity, "field 'relative_activity'", RelativeLayout.class);
    target.relative_code = Utils.findRequiredViewAsType(source, R.id.relative_code, "field 'relative_code'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released even while the fields are
    // still being nulled.
    this.target = null;

    // Nulling each field drops the fragment's references to views of a finished layout; any use of
    // these fields after unbind throws NullPointerException.
    target.title_left = null;
    target.title_context = null;
    target.title_right_tv = null;
    target.title_right_name = null;
    target.tv_name = null;
    target.tv_rank = null;
    target.im_picture = null;
    target.relative_organization = null;
    target.relative_volunteer = null;
    target.relative_apply = null;
    target.relative_setup = null;
    target.relative_phone = null;
    target.text_phone = null;
    target.linear_integral = null;
    target.linear_discuss = null;
    target.linear_record = null;
    target.linear_experience = null;
    target.relative_accounting = null;
    target.relative_collect = null;
    target.relative_activity = null;
    target.relative_code = null;
  }
}
