/*
 * Confirm-button handler for the follow confirmation dialog: it asks the owner's OthersActivity to
 * refresh its user info and then dismisses the dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FollowDialogConfirmListener2 implements View.OnClickListener {

    final OthersFollowListener owner;
    final AlertDialog dialog;

    FollowDialogConfirmListener2(OthersFollowListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.refreshUserInfo();
        dialog.dismiss();
    }
}
