/*
 * Fills the view fields of a PartyMapActivity from its layout and clears them again through Butter
 * Knife's Unbinder interface. The constructor looks up each view by id and casts it to the field's
 * type. Afterwards unbind may be called once; a second call throws because the stored target has
 * already been cleared.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class PartyMapActivity_ViewBinding implements Unbinder {
  private PartyMapActivity target;

  @UiThread
  public PartyMapActivity_ViewBinding(PartyMapActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyMapActivity_ViewBinding(PartyMapActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, instead of leaving the field null.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.relative_btn = Utils.findRequiredViewAsType(source, R.id.relative_btn, "field 'relative_btn'", RelativeLayout.class);
    target.map_swipeLayout = Utils.findRequiredViewAsType(source, R.id.map_swipeLayout, "field 'map_swipeLayout'", SwipeRefreshLayout.class);
    target.map_recycle = Utils.findRequiredViewAsType(source, R.id.map_recycle, "field 'map_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMapActivity target = this.target;
    // Reading and then nulling target makes a repeated unbind fail here rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.ed_search = null;
    target.relative_btn = null;
    target.map_swipeLayout = null;
    target.map_recycle = null;
  }
}
