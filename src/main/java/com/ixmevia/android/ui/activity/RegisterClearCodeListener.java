/*
 * Click handler that empties the registration screen's codeEdit field by setting its text to an
 * empty string.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RegisterClearCodeListener
        implements android.view.View.OnClickListener {

    final RegisterActivity activity;

    RegisterClearCodeListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.codeEdit.setText("");
    }
}
