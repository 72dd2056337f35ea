/*
 * Butter Knife binder for WriteExperienceActivity. The constructor looks up each annotated view by
 * id and writes it into the activity's package-visible fields, and unbind() sets those fields back
 * to null. It keeps the activity in target so unbind can reach it.
 */
package com.yt.partybuilding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.partybuilding.R;

public class WriteExperienceActivity_ViewBinding implements Unbinder {
    private WriteExperienceActivity target;

    @UiThread
    public WriteExperienceActivity_ViewBinding(WriteExperienceActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteExperienceActivity_ViewBinding(WriteExperienceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout and names the field
        // in its message, so a renamed view fails at bind time rather than on first use.
        target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", LinearLayout.class);
        target.title_context = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title_context'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ed_experience = Utils.findRequiredViewAsType(source, R.id.ed_experience, "field 'ed_experience'", EditText.class);
        target.linear_pics = Utils.findRequiredViewAsType(source, R.id.linear_pics, "field 'linear_pics'", LinearLayout.class);
        target.tv_add_pic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tv_add_pic'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteExperienceActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_left = null;
        target.title_context = null;
        target.tv_title = null;
        target.ed_experience = null;
        target.linear_pics = null;
        target.tv_add_pic = null;
        target.tv_submit = null;
    }
}
