/*
 * Shows the phone clear button only while the field has focus and holds text. Losing focus always
 * hides it. Gaining focus shows it only when the text is non-empty.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class RegisterPhoneFocusListener
        implements android.view.View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (!flag) {
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString()))
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
    }
}
