/*
 * Assigns the six views that RedClassActivity marks with BindView, looking them up under a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that source.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.BannerLayout;
import com.yt.partybuilding.view.MultiGridView;

public class RedClassActivity_ViewBinding implements Unbinder {
  private RedClassActivity target;

  @UiThread
  public RedClassActivity_ViewBinding(RedClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedClassActivity_ViewBinding(RedClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it, failing at once if the
    // view is missing or of another type, so the layout must contain all six ids.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.sup_banner = Utils.findRequiredViewAsType(source, R.id.sup_banner, "field 'sup_banner'", BannerLayout.class);
    target.gridView_class = Utils.findRequiredViewAsType(source, R.id.gridView_class, "field 'gridView_class'", MultiGridView.class);
    target.relative_more = Utils.findRequiredViewAsType(source, R.id.relative_more, "field 'relative_more'", RelativeLayout.class);
    target.recycle_meeting = Utils.findRequiredViewAsType(source, R.id.recycle_meeting, "field 'recycle_meeting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedClassActivity target = this.target;
    // unbind may run only once: the first call drops target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.sup_banner = null;
    target.gridView_class = null;
    target.relative_more = null;
    target.recycle_meeting = null;
  }
}
