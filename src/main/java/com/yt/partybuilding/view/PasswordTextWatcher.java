/*
 * Text watcher that strips every space from the watched field after each edit and moves the cursor
 * to the end.
 */
package com.yt.partybuilding.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码输入监听，密码中不允许输入空格
 */
public class PasswordTextWatcher implements TextWatcher {
    private EditText mEditText;

    public PasswordTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // setText fires this watcher again, but the new text holds no space, so the second pass
        // does nothing and the recursion ends.
        if (text.contains(" ")) {
            text = text.replace(" ", "");
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }
}
