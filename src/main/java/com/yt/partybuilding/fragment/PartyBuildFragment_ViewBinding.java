/*
 * Wires four views from an inflated layout into a PartyBuildFragment and releases them again. The
 * constructor looks up each view by resource id with ButterKnife's required lookup, which throws
 * if a view is absent or of another type. unbind nulls the stored target and every bound field, so
 * it may run only once per binding.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.NavitationFollowScrollLayout;

public class PartyBuildFragment_ViewBinding implements Unbinder {
  private PartyBuildFragment target;

  @UiThread
  public PartyBuildFragment_ViewBinding(PartyBuildFragment target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.native_bar = Utils.findRequiredViewAsType(source, R.id.native_bar, "field 'native_bar'", NavitationFollowScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyBuildFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.viewpager = null;
    target.native_bar = null;
  }
}
