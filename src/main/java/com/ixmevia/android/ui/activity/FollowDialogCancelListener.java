/*
 * Cancel-button handler for the follow confirmation dialog built by OthersFollowListener; a click
 * only dismisses that dialog, and the owner reference is kept but not read here.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FollowDialogCancelListener implements View.OnClickListener {

    final OthersFollowListener owner;
    final AlertDialog dialog;

    FollowDialogCancelListener(OthersFollowListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
