/*
 * Confirm button of the dialog opened by the fallback follow handler: it calls the activity's
 * hide-bar registration through the owner chain, then dismisses the dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class CheckFollowFallbackConfirmListener implements View.OnClickListener {
	final CheckFollowFallbackListener owner;
	final AlertDialog dialog;

	CheckFollowFallbackConfirmListener(CheckFollowFallbackListener owner,
			AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.owner.activity.registerHideBar();
		dialog.dismiss();
	}
}
