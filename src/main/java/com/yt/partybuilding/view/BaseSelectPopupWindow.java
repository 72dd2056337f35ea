/*
 * PopupWindow whose content is inflated from a layout id, sized to full width and content height,
 * with a transparent background and dismissal on outside touches. When setOpenKeyboard(true) is
 * set, showAtLocation finds the first EditText, depth first, focuses it, and asks for the soft
 * keyboard on a later message. setShowTitle controls whether the window may extend past the screen
 * edges, over the status bar.
 */
package com.yt.partybuilding.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 由布局创建的底部弹窗（如评论输入框）
 */
public class BaseSelectPopupWindow extends PopupWindow {
    /**
     * Used to get the input method service when the keyboard is shown.
     */
    private Context mContext;
    private boolean mOpenKeyboard;

    public BaseSelectPopupWindow(Context context, int layoutId) {
        super(context);
        mContext = context;
        setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions, a popup dismisses on outside touch only when it has a
        // non-null background; a transparent one meets that without showing anything.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    /**
     * 显示时是否弹出软键盘并让输入框获取焦点
     */
    public void setOpenKeyboard(boolean openKeyboard) {
        mOpenKeyboard = openKeyboard;
    }

    /**
     * 弹窗是否可以覆盖到顶部标题栏（状态栏）区域
     */
    public void setShowTitle(boolean showTitle) {
        // Turning clipping off lets the window be placed outside the screen bounds, for example
        // over the status bar.
        setClippingEnabled(!showTitle);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Shown first so the EditText is attached to a visible window before it takes focus.
        super.showAtLocation(parent, gravity, x, y);
        if (mOpenKeyboard) {
            final EditText editText = findEditText(getContentView());
            if (editText != null) {
                editText.requestFocus();
                // Posting defers the keyboard request until after the current layout pass, when
                // the newly shown window can accept input.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
    }

    /**
     * Preorder depth-first search that returns the first match. For example, with children [a
     * layout holding EditText A, then EditText B], it returns A. It returns null when there is no
     * EditText.
     */
    private EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = findEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }
}
