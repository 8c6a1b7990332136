/*
 * On click, dismisses the dialog held by the owner of the given VersionCheckHandler.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{

    final VersionCheckHandler owner;

    DialogDismissListener(VersionCheckHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.owner.dialog.dismiss();
    }
}
