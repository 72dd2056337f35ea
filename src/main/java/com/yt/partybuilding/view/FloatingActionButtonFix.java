/*
 * Floating action button whose setPadding override discards every padding request, so callers
 * cannot change its padding through that method; each constructor simply delegates to the
 * superclass.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.support.annotation.Px;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class FloatingActionButtonFix extends FloatingActionButton {
    public FloatingActionButtonFix(Context context) {
        super(context);
    }

    public FloatingActionButtonFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButtonFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body is deliberate. Java dispatches to this override even from superclass code, so
     * padding requested during construction is dropped too.
     */
    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // Disregard padding.
    }
}
