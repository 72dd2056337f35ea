/*
 * Binds and clears the views of PayPartyActivity's layout as a ButterKnife Unbinder. The
 * constructor assigns the title bar, the money field and edit icon, the month grid, the result
 * text and the pay area. unbind() releases them all, and with them the activity, so the views are
 * not held after the screen is gone. It may be called only once.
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
import com.yt.partybuilding.view.MultiGridView;

public class PayPartyActivity_ViewBinding implements Unbinder {
  private PayPartyActivity target;

  @UiThread
  public PayPartyActivity_ViewBinding(PayPartyActivity target) {
    // Without an explicit root, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPartyActivity_ViewBinding(PayPartyActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is not under source or the
    // view is not of the named class, for example if the month grid were not a MultiGridView.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.im_edit = Utils.findRequiredViewAsType(source, R.id.im_edit, "field 'im_edit'", ImageView.class);
    target.grid_view_month = Utils.findRequiredViewAsType(source, R.id.grid_view_month, "field 'grid_view_month'", MultiGridView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.relative_pay = Utils.findRequiredViewAsType(source, R.id.relative_pay, "field 'relative_pay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPartyActivity target = this.target;
    // target doubles as the "already unbound" marker. It is cleared just below, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven bound fields are nulled, matching the assignments made in the constructor.
    target.title_left = null;
    target.title_context = null;
    target.edit_money = null;
    target.im_edit = null;
    target.grid_view_month = null;
    target.tv_money = null;
    target.relative_pay = null;
  }
}
