/*
 * Keeps the password clear button in step with the field's content. onTextChanged records the
 * latest text. afterTextChanged hides the button when that text is null or empty and shows it
 * otherwise, whether or not the field has focus.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RegisterPasswordTextWatcher
        implements TextWatcher {

    /**
     * Starts as null, which TextUtils.isEmpty treats as empty, so the button is hidden until a
     * change with text is recorded.
     */
    private CharSequence text = null;
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(text))
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
        else
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
    }
}
