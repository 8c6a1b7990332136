/*
 * Click handler that empties the registration screen's passwordEdit field, leaving it with zero
 * characters of text.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RegisterClearPasswordListener
        implements android.view.View.OnClickListener {

    final RegisterActivity activity;

    RegisterClearPasswordListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordEdit.setText("");
    }
}
