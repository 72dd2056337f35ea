/*
 * Fills the eight view fields that SetUpActivity reads, looking each one up by id under the given
 * root. unbind clears them again, so the activity holds no views after teardown. The binder's own
 * target reference is the guard that lets unbind run only once.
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

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // before it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is absent or its view is not
    // the stated class, and names the field in the message.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.tv_quit_login = Utils.findRequiredViewAsType(source, R.id.tv_quit_login, "field 'tv_quit_login'", TextView.class);
    target.linear_clean = Utils.findRequiredViewAsType(source, R.id.linear_clean, "field 'linear_clean'", LinearLayout.class);
    target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    target.linear_version = Utils.findRequiredViewAsType(source, R.id.linear_version, "field 'linear_version'", LinearLayout.class);
    target.linear_about = Utils.findRequiredViewAsType(source, R.id.linear_about, "field 'linear_about'", LinearLayout.class);
    target.linear_password = Utils.findRequiredViewAsType(source, R.id.linear_password, "field 'linear_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call hits the check above.
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.tv_quit_login = null;
    target.linear_clean = null;
    target.tv_clean = null;
    target.linear_version = null;
    target.linear_about = null;
    target.linear_password = null;
  }
}
