/*
 * Connects each @BindView field of SponsorActivity to its view. The constructors look up every ID
 * under a root view and assign the view with its type checked, and unbind sets the same fields
 * back to null. The one-argument constructor uses the window's decor view as the root, so the
 * layout must already be set, as onCreate does before ButterKnife.bind.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.MultiGridView;

public class SponsorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private SponsorActivity target;

  @UiThread
  public SponsorActivity_ViewBinding(SponsorActivity target) {
    // Delegates with the decor view, so the lookups cover the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SponsorActivity_ViewBinding(SponsorActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent or the view has
    // another type.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.linear_spo = Utils.findRequiredViewAsType(source, R.id.linear_spo, "field 'linear_spo'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ed_describe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'ed_describe'", EditText.class);
    target.relative_type = Utils.findRequiredViewAsType(source, R.id.relative_type, "field 'relative_type'", RelativeLayout.class);
    target.recycle_top = Utils.findRequiredViewAsType(source, R.id.recycle_top, "field 'recycle_top'", RecyclerView.class);
    target.gridView_pic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridView_pic'", MultiGridView.class);
    target.relative_point = Utils.findRequiredViewAsType(source, R.id.relative_point, "field 'relative_point'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.im_add = Utils.findRequiredViewAsType(source, R.id.im_add, "field 'im_add'", ImageView.class);
    target.relative_submit = Utils.findRequiredViewAsType(source, R.id.relative_submit, "field 'relative_submit'", RelativeLayout.class);
    target.relative_no = Utils.findRequiredViewAsType(source, R.id.relative_no, "field 'relative_no'", RelativeLayout.class);
    target.relative_select = Utils.findRequiredViewAsType(source, R.id.relative_select, "field 'relative_select'", RelativeLayout.class);
    target.relative_content = Utils.findRequiredViewAsType(source, R.id.relative_content, "field 'relative_content'", RelativeLayout.class);
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any later use of them
    // meets null.
    target.title_left = null;
    target.title_context = null;
    target.linear_spo = null;
    target.tv_type = null;
    target.ed_describe = null;
    target.relative_type = null;
    target.recycle_top = null;
    target.gridView_pic = null;
    target.relative_point = null;
    target.tv_name = null;
    target.im_add = null;
    target.relative_submit = null;
    target.relative_no = null;
    target.relative_select = null;
    target.relative_content = null;
    target.ed_title = null;
    target.relative_title = null;
  }
}
