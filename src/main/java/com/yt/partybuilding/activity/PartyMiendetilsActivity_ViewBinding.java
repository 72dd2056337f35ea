/*
 * Binds the views of PartyMiendetilsActivity's layout to its fields, and later clears them, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id under a root view, casts
 * it to the field's type and assigns it to the activity. unbind() then nulls the held activity and
 * every bound field. It must run at most once per binding, because a second call finds no activity
 * and throws.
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

public class PartyMiendetilsActivity_ViewBinding implements Unbinder {
  private PartyMiendetilsActivity target;

  @UiThread
  public PartyMiendetilsActivity_ViewBinding(PartyMiendetilsActivity target) {
    // With no root given, the activity window's decor view is used, so the lookup covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyMiendetilsActivity_ViewBinding(PartyMiendetilsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent under
    // source or the view is not of the given class.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.text_colonel = Utils.findRequiredViewAsType(source, R.id.text_colonel, "field 'text_colonel'", TextView.class);
    target.text_deputy = Utils.findRequiredViewAsType(source, R.id.text_deputy, "field 'text_deputy'", TextView.class);
    target.text_member = Utils.findRequiredViewAsType(source, R.id.text_member, "field 'text_member'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MultiGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMiendetilsActivity target = this.target;
    // The held target is the guard against a repeat call: it is nulled just below, so any second
    // unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.text_colonel = null;
    target.text_deputy = null;
    target.text_member = null;
    target.text_address = null;
    target.text_phone = null;
    target.grid_view = null;
  }
}
