/*
 * Cancel button of the handler-driven follow dialog; it only dismisses the dialog and does not
 * read its owner.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FollowDialogDismissListener implements View.OnClickListener {
	final FollowClickListener2 owner;
	final AlertDialog dialog;

	FollowDialogDismissListener(FollowClickListener2 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
