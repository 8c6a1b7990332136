/*
 * Shows the password clear button only while the field has focus and holds text. Losing focus
 * always hides it. Gaining focus shows it when the text is non-empty, and otherwise leaves its
 * visibility unchanged.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class RegisterPasswordFocusListener
        implements android.view.View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (!flag) {
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString()))
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
    }
}
