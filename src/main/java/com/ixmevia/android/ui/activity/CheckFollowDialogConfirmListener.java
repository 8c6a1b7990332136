/*
 * Confirm button of the follow dialog: it reaches the activity through the click-listener and task
 * chain, calls its hide-bar registration, then dismisses the dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class CheckFollowDialogConfirmListener implements View.OnClickListener {
	final CheckFollowClickListener owner;
	final AlertDialog dialog;

	CheckFollowDialogConfirmListener(CheckFollowClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.owner.activity.registerHideBar();
		dialog.dismiss();
	}
}
