/*
 * Connects all fifteen view fields of WorkDetailActivity, from the title bar through the detail
 * texts, picture grid, step list and four action views, to views in a given tree, and unbind nulls
 * the same fifteen fields. The stored target is dropped first on unbind, so the binding can be
 * cleared only once; a second call throws IllegalStateException.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;
import com.yt.partybuilding.view.MultiGridView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
    private WorkDetailActivity target;

    @UiThread
    public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
        // This constructor searches the window's decor view, so WorkDetailActivity must call
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom and stop at the first failure: a missing id or a view of
        // another class throws, with the quoted field name in the message.
        target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
        target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
        target.tv_pro_name = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
        target.tv_pro_type = Utils.findRequiredViewAsType(source, R.id.tv_pro_type, "field 'tv_pro_type'", TextView.class);
        target.tv_pro_user = Utils.findRequiredViewAsType(source, R.id.tv_pro_user, "field 'tv_pro_user'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_pro_status = Utils.findRequiredViewAsType(source, R.id.tv_pro_status, "field 'tv_pro_status'", TextView.class);
        target.tv_pro_content = Utils.findRequiredViewAsType(source, R.id.tv_pro_content, "field 'tv_pro_content'", TextView.class);
        // grid_pic must be the app's MultiGridView in the layout; a plain GridView at that id
        // would fail the type check.
        target.grid_pic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'grid_pic'", MultiGridView.class);
        target.recycler_step = Utils.findRequiredViewAsType(source, R.id.recycler_step, "field 'recycler_step'", RecyclerView.class);
        // linear_approve and tv_cancel are bound whatever their initial visibility, since the
        // activity toggles them after binding.
        target.linear_approve = Utils.findRequiredViewAsType(source, R.id.linear_approve, "field 'linear_approve'", LinearLayout.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_transfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tv_transfer'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity no longer holds its views after unbind; adding a
        // field above needs a matching line here.
        target.title_left = null;
        target.title_context = null;
        target.tv_pro_name = null;
        target.tv_pro_type = null;
        target.tv_pro_user = null;
        target.tv_start_time = null;
        target.tv_pro_status = null;
        target.tv_pro_content = null;
        target.grid_pic = null;
        target.recycler_step = null;
        target.linear_approve = null;
        target.tv_agree = null;
        target.tv_refuse = null;
        target.tv_transfer = null;
        target.tv_cancel = null;
    }
}
