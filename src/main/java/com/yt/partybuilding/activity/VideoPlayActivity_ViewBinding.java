/*
 * Connects sixteen view fields of VideoPlayActivity to views in its layout and clears them on
 * unbind. The one-argument constructor searches from the activity window's decor view; the
 * two-argument form accepts any root view. Each lookup finds a view by id and casts it to the
 * declared type, and the quoted field name appears in the error raised if the view is missing, so
 * the layout must contain all sixteen ids. unbind nulls the same sixteen fields and forgets the
 * target.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.nicevideoplayer.NiceVideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Delegates with the decor view, so the lookups cover the whole window, title bar views
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.frame_title = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frame_title'", FrameLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
    target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
    // Cast to the project's NiceVideoPlayer type, so the layout element with this id must be that
    // class or a subclass of it.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.linear_share = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linear_share'", LinearLayout.class);
    target.linear_remark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linear_remark'", LinearLayout.class);
    target.im_remark = Utils.findRequiredViewAsType(source, R.id.im_remark, "field 'im_remark'", ImageView.class);
    target.linear_collect = Utils.findRequiredViewAsType(source, R.id.linear_collect, "field 'linear_collect'", LinearLayout.class);
    target.im_collect = Utils.findRequiredViewAsType(source, R.id.im_collect, "field 'im_collect'", ImageView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.swipeLayout_comment = Utils.findRequiredViewAsType(source, R.id.swipeLayout_comment, "field 'swipeLayout_comment'", SwipeRefreshLayout.class);
    target.recycle_comment = Utils.findRequiredViewAsType(source, R.id.recycle_comment, "field 'recycle_comment'", RecyclerView.class);
    target.relative_bottom_share = Utils.findRequiredViewAsType(source, R.id.relative_bottom_share, "field 'relative_bottom_share'", RelativeLayout.class);
    target.tv_friend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
    target.tv_quan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tv_quan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Throws if unbind runs twice, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the views can be freed even while the
    // activity object still exists. Both lists must stay in step.
    target.frame_title = null;
    target.title_left = null;
    target.title_context = null;
    target.mNiceVideoPlayer = null;
    target.linear_share = null;
    target.linear_remark = null;
    target.im_remark = null;
    target.linear_collect = null;
    target.im_collect = null;
    target.linear_comment = null;
    target.tv_comment = null;
    target.swipeLayout_comment = null;
    target.recycle_comment = null;
    target.relative_bottom_share = null;
    target.tv_friend = null;
    target.tv_quan = null;
  }
}
