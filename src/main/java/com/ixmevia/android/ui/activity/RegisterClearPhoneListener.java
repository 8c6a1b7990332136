/*
 * Click handler that empties the registration screen's phoneEdit field, leaving it with zero
 * characters of text.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RegisterClearPhoneListener
        implements android.view.View.OnClickListener {

    final RegisterActivity activity;

    RegisterClearPhoneListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.phoneEdit.setText("");
    }
}
