/*
 * Finds MyActivity's title views and four menu rows by id inside a root view and stores them in
 * its fields; unbind sets those fields back to null. A missing or wrongly typed view stops the
 * binding at build time.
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

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // The decor view is used as the search root when none is passed, so it must already hold the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // The four menu rows are found the same way as the title views; each must exist and be a
    // LinearLayout.
    target.relative_zu = Utils.findRequiredViewAsType(source, R.id.relative_zu, "field 'relative_zu'", LinearLayout.class);
    target.relative_san = Utils.findRequiredViewAsType(source, R.id.relative_san, "field 'relative_san'", LinearLayout.class);
    target.relative_wei = Utils.findRequiredViewAsType(source, R.id.relative_wei, "field 'relative_wei'", LinearLayout.class);
    target.relative_she = Utils.findRequiredViewAsType(source, R.id.relative_she, "field 'relative_she'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    // Unbinding a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.relative_zu = null;
    target.relative_san = null;
    target.relative_wei = null;
    target.relative_she = null;
  }
}
