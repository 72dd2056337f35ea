/*
 * Vertical index strip of the letters A to Z followed by "#", each given an equal slice of the
 * view's height. onDraw centres every letter in its slice and draws the one in mChoose red and
 * bold. Touches map the finger's height to a slice and report each newly entered letter to the
 * listener. The highlight is cleared when the gesture ends or is cancelled.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引栏，触摸时回调所选字母
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float singleHeight = (float) height / LETTERS.length;
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#E12C2C") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            float xPos = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // Baseline that centres the glyph in slice i: the slice's middle minus half of ascent
            // plus descent, where ascent is negative.
            float yPos = singleHeight * i + singleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // For example, on a 540 px bar each of the 27 slices is 20 px, so y = 105 gives 5, the
        // letter F.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                break;
            default:
                // Fires only when the finger enters a different slice inside the bar, so moving
                // within one letter or beyond either end reports nothing.
                if (c != mChoose && c >= 0 && c < LETTERS.length) {
                    mChoose = c;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    invalidate();
                }
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
