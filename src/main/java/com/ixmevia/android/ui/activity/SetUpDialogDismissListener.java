/*
 * Click handler for the dialog that SetUpHandler shows on code 6; it dismisses the activity's
 * progressDialog.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class SetUpDialogDismissListener
        implements android.view.View.OnClickListener {

    final SetUpHandler parent;

    SetUpDialogDismissListener(SetUpHandler setuphandler) {
        parent = setuphandler;
    }

    @Override
    public void onClick(View view) {
        parent.activity.progressDialog.dismiss();
    }
}
