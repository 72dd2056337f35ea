/*
 * Connects the six view fields of ShanXiDailyFragment to views found by id in a root view, and
 * clears them again. The constructor does the lookups; unbind nulls both the fields and its own
 * target reference, so it can succeed only once per binding.
 */
package com.yt.partybuilding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class ShanXiDailyFragment_ViewBinding implements Unbinder {
  private ShanXiDailyFragment target;

  @UiThread
  public ShanXiDailyFragment_ViewBinding(ShanXiDailyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relative_more_store1 = Utils.findRequiredViewAsType(source, R.id.relative_more_store1, "field 'relative_more_store1'", RelativeLayout.class);
    target.relative_more_store2 = Utils.findRequiredViewAsType(source, R.id.relative_more_store2, "field 'relative_more_store2'", RelativeLayout.class);
    target.relative_more_store3 = Utils.findRequiredViewAsType(source, R.id.relative_more_store3, "field 'relative_more_store3'", RelativeLayout.class);
    target.relative_more_store4 = Utils.findRequiredViewAsType(source, R.id.relative_more_store4, "field 'relative_more_store4'", RelativeLayout.class);
    target.relative_no_data = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShanXiDailyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code reading them after unbind gets null.
    target.recyclerView = null;
    target.relative_more_store1 = null;
    target.relative_more_store2 = null;
    target.relative_more_store3 = null;
    target.relative_more_store4 = null;
    target.relative_no_data = null;
  }
}
