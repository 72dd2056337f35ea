/*
 * Binds the four @BindView fields of PolicyAdvocacyActivity to their views and sets them back to
 * null on unbind.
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

public class PolicyAdvocacyActivity_ViewBinding implements Unbinder {
    private PolicyAdvocacyActivity target;

    @UiThread
    public PolicyAdvocacyActivity_ViewBinding(PolicyAdvocacyActivity target) {
        // With no root given, views are looked up from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyAdvocacyActivity_ViewBinding(PolicyAdvocacyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class; the quoted field name is used in that error.
        target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
        target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
        target.swipeLayout_policy = Utils.findRequiredViewAsType(source, R.id.swipeLayout_policy, "field 'swipeLayout_policy'", SwipeRefreshLayout.class);
        target.recycle_policy = Utils.findRequiredViewAsType(source, R.id.recycle_policy, "field 'recycle_policy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyAdvocacyActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_left = null;
        target.title_context = null;
        target.swipeLayout_policy = null;
        target.recycle_policy = null;
    }
}
