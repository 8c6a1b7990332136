package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the password clear icon only while the field holds text.
 */
class RegisterPasswordTextWatcher
        implements TextWatcher {

    /**
     * Set in onTextChanged, which runs before afterTextChanged reads it.
     */
    private CharSequence text = null;
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Visibility 4 is INVISIBLE and 0 is VISIBLE, so the layout does not shift.
        if (TextUtils.isEmpty(text))
            activity.clearPasswordButton.setVisibility(4);
        else
            activity.clearPasswordButton.setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
    }
}
