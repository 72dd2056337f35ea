/*
 * Binds six views of the member-list layout into a PartyMemberFragment and releases them. The
 * constructor finds each view by id with ButterKnife's required lookup, which throws if the layout
 * lacks it or it has another type, and assigns the package-visible fields. unbind nulls those
 * fields and the stored target, so a second unbind throws.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.SideBar;

public class PartyMemberFragment_ViewBinding implements Unbinder {
  private PartyMemberFragment target;

  @UiThread
  public PartyMemberFragment_ViewBinding(PartyMemberFragment target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.party_list_member = Utils.findRequiredViewAsType(source, R.id.party_list_member, "field 'party_list_member'", ListView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // The view with id title_layout_catalog goes into the field named title, which the fragment
    // sets to the current group's letter.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'title'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.party_list_member = null;
    target.titleLayout = null;
    target.title = null;
    target.sidrbar = null;
  }
}
