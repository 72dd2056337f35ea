/*
 * Connects PartyAffairsActivity's five annotated fields to views in its layout and releases them
 * again. ButterKnife.bind(this) in the activity reaches the one-argument constructor, which
 * searches the window's decor view. findRequiredViewAsType looks up each id and casts the view to
 * the field's type, failing if the view is missing. unbind clears the stored target first, so a
 * second call throws instead of nulling the fields twice.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class PartyAffairsActivity_ViewBinding implements Unbinder {
    private PartyAffairsActivity target;

    @UiThread
    public PartyAffairsActivity_ViewBinding(PartyAffairsActivity target) {
        // The decor view covers the whole window, so the views must already exist; this is why
        // bind follows setContentView in the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyAffairsActivity_ViewBinding(PartyAffairsActivity target, View source) {
        this.target = target;

        target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
        target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
        target.image_online = Utils.findRequiredViewAsType(source, R.id.image_online, "field 'image_online'", ImageView.class);
        target.online_swipeLayout = Utils.findRequiredViewAsType(source, R.id.online_swipeLayout, "field 'online_swipeLayout'", SwipeRefreshLayout.class);
        target.online_recycle = Utils.findRequiredViewAsType(source, R.id.online_recycle, "field 'online_recycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyAffairsActivity target = this.target;
        // A null target means unbind has already run for this binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_left = null;
        target.title_context = null;
        target.image_online = null;
        target.online_swipeLayout = null;
        target.online_recycle = null;
    }
}
