/*
 * Binds MessageNActivity's four view fields by id from a root view, and clears them again on
 * unbind. A required view that is missing fails when the binding is built.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class MessageNActivity_ViewBinding implements Unbinder {
  private MessageNActivity target;

  @UiThread
  public MessageNActivity_ViewBinding(MessageNActivity target) {
    // With no root view given, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNActivity_ViewBinding(MessageNActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type; the field name
    // string is used in that error.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.swipeLayout = null;
    target.rv_list = null;
  }
}
