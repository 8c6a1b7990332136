/*
 * Click handler that opens a new LoginDialog over OthersActivity, passing 1 as its second
 * argument; each click creates a fresh dialog.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.ui.widget.LoginDialog;

class OthersDialogListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersDialogListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginDialog loginDialog = new LoginDialog(activity, 1);
        loginDialog.show();
    }
}
