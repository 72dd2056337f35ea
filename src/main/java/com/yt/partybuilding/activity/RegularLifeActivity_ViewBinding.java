/*
 * Assigns the four views that RegularLifeActivity marks with BindView, looking them up under the
 * given source view or, by default, the window's decor view. unbind sets those fields back to
 * null. findRequiredViewAsType fails at once if an id is missing from the layout or has another
 * view type.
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

public class RegularLifeActivity_ViewBinding implements Unbinder {
  private RegularLifeActivity target;

  @UiThread
  public RegularLifeActivity_ViewBinding(RegularLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularLifeActivity_ViewBinding(RegularLifeActivity target, View source) {
    this.target = target;

    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.my_swipe = Utils.findRequiredViewAsType(source, R.id.my_swipe, "field 'my_swipe'", SwipeRefreshLayout.class);
    target.my_recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'my_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularLifeActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.my_swipe = null;
    target.my_recycle = null;
  }
}
