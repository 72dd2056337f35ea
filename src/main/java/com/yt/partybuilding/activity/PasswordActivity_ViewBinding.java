/*
 * Binds and clears the views of PasswordActivity's layout as a ButterKnife Unbinder. The
 * constructor assigns the title bar, both password fields and the confirm button from the layout.
 * unbind() nulls them and the held activity, and throws if it is called again.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window decor view as the root, so ids are searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.ed_old_psw = Utils.findRequiredViewAsType(source, R.id.ed_old_psw, "field 'ed_old_psw'", EditText.class);
    target.ed_new_psw = Utils.findRequiredViewAsType(source, R.id.ed_new_psw, "field 'ed_new_psw'", EditText.class);
    target.bt_sure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'bt_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.ed_old_psw = null;
    target.ed_new_psw = null;
    target.bt_sure = null;
  }
}
