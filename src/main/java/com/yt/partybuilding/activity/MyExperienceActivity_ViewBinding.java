/*
 * Binds MyExperienceActivity's seven annotated views by id, assigning them straight into the
 * activity's package-visible fields, and clears them on unbind. Non-view fields such as
 * imagesPath, bitmap and the adapter are left untouched.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class MyExperienceActivity_ViewBinding implements Unbinder {
  private MyExperienceActivity target;

  @UiThread
  public MyExperienceActivity_ViewBinding(MyExperienceActivity target) {
    // Delegates with the window's decor view as the search root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExperienceActivity_ViewBinding(MyExperienceActivity target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing from the
    // layout or the view is of another type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExperienceActivity target = this.target;
    // Rejects a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.title_left = null;
    target.title_context = null;
    target.text_title = null;
    target.tv_hour = null;
    target.tv_integral = null;
    target.text_content = null;
    target.grid_view = null;
  }
}
