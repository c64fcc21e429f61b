package com.zenvavan.badge.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only ASCII letters and digits in the field; anything else typed or pasted is removed and
 * the cursor goes to the end.
 */
public class LimitInputTextWatcher implements TextWatcher {
    private static final String REGEX = "[^a-zA-Z0-9]";
    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String cleaned = text.replaceAll(REGEX, "");
        if (!cleaned.equals(text)) {
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
        }
    }
}
