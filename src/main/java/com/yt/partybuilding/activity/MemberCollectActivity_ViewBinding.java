/*
 * Binds and releases the views of MemberCollectActivity. The one-argument constructor searches
 * from the activity window's decor view. The two-argument one assigns each required view into the
 * activity's package-visible fields, and Utils.findRequiredViewAsType fails, naming the quoted
 * field, if an id is missing or has the wrong type. unbind() nulls the same fields and throws if
 * it is called a second time.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

/**
 * <p>
 * 名称：会员--我的收藏
 */

public class MemberCollectActivity_ViewBinding implements Unbinder {
  private MemberCollectActivity target;

  @UiThread
  public MemberCollectActivity_ViewBinding(MemberCollectActivity target) {
    // The decor view is the search root for every view inflated by setContentView, so this must
    // run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCollectActivity_ViewBinding(MemberCollectActivity target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout; these thirteen assignments match the thirteen
    // @BindView fields of the activity.
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", RelativeLayout.class);
    target.title_right_name = Utils.findRequiredViewAsType(source, R.id.title_right_name, "field 'title_right_name'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recycle_collect = Utils.findRequiredViewAsType(source, R.id.recycle_collect, "field 'recycle_collect'", RecyclerView.class);
    target.linear_collect = Utils.findRequiredViewAsType(source, R.id.linear_collect, "field 'linear_collect'", LinearLayout.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.check_bottom = Utils.findRequiredViewAsType(source, R.id.check_bottom, "field 'check_bottom'", ImageView.class);
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    target.tv_allSelect = Utils.findRequiredViewAsType(source, R.id.tv_allSelect, "field 'tv_allSelect'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_kan = Utils.findRequiredViewAsType(source, R.id.tv_kan, "field 'tv_kan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCollectActivity target = this.target;
    // Because target is cleared right after this check, a second unbind() throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left = null;
    target.title_context = null;
    target.title_right_tv = null;
    target.title_right_name = null;
    target.swipeLayout = null;
    target.recycle_collect = null;
    target.linear_collect = null;
    target.relative_bottom = null;
    target.check_bottom = null;
    target.relative_all = null;
    target.tv_allSelect = null;
    target.tv_delete = null;
    target.tv_kan = null;
  }
}
