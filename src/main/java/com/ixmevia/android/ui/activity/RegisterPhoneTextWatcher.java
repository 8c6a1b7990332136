/*
 * Keeps the phone clear button in step with the field's content. onTextChanged records the latest
 * text. afterTextChanged hides the button when that text is null or empty and shows it otherwise,
 * whatever the focus state.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneTextWatcher
        implements TextWatcher {

    /**
     * A null start counts as empty for TextUtils.isEmpty, so the button stays hidden until text is
     * entered.
     */
    private CharSequence text = null;
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(text))
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
        else
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        text = charsequence;
    }
}
