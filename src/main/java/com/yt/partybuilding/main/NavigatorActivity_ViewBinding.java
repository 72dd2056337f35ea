/*
 * Binds NavigatorActivity's ViewPager and its two indicator ImageViews into the activity's fields,
 * and clears them on unbind. The dot fields are filled from R.id.v_dot1 and R.id.v_dot2. Lookups
 * go through ButterKnife's Utils, which throws when an id is absent or the view has another type.
 */
package com.yt.partybuilding.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class NavigatorActivity_ViewBinding implements Unbinder {
  private NavigatorActivity target;

  @UiThread
  public NavigatorActivity_ViewBinding(NavigatorActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigatorActivity_ViewBinding(NavigatorActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.v_dot1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.v_dot2, "field 'dot2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dot1 = null;
    target.dot2 = null;
  }
}
