/*
 * Confirm button of the handler-driven follow dialog: it calls the activity's hide-bar
 * registration through the owner chain, then dismisses the dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FollowDialogConfirmListener implements View.OnClickListener {
	final FollowClickListener2 owner;
	final AlertDialog dialog;

	FollowDialogConfirmListener(FollowClickListener2 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.handler.activity.registerHideBar();
		dialog.dismiss();
	}
}
