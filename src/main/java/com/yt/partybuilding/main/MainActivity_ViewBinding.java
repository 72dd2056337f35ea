/*
 * Binds the four bottom-tab LinearLayouts and the main FrameLayout of MainActivity into the
 * activity's fields, and clears them on unbind. Each view is found by id through ButterKnife's
 * Utils, which throws when an id is absent or the view is not of the requested type, so every one
 * of these ids must be in the layout that is shown.
 */
package com.yt.partybuilding.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so this form only finds the views once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.linear_message = Utils.findRequiredViewAsType(source, R.id.linear_message, "field 'linear_message'", LinearLayout.class);
    target.linear_study = Utils.findRequiredViewAsType(source, R.id.linear_study, "field 'linear_study'", LinearLayout.class);
    target.linear_partbuild = Utils.findRequiredViewAsType(source, R.id.linear_partbuild, "field 'linear_partbuild'", LinearLayout.class);
    target.linear_organization = Utils.findRequiredViewAsType(source, R.id.linear_organization, "field 'linear_organization'", LinearLayout.class);
    target.frame_main = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frame_main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind throw at the check above.
    this.target = null;

    target.linear_message = null;
    target.linear_study = null;
    target.linear_partbuild = null;
    target.linear_organization = null;
    target.frame_main = null;
  }
}
