/*
 * Cancel button of the follow dialog; it only dismisses the dialog, and the stored owner reference
 * is not read here.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class CheckFollowDialogDismissListener implements View.OnClickListener {
	final CheckFollowClickListener owner;
	final AlertDialog dialog;

	CheckFollowDialogDismissListener(CheckFollowClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
