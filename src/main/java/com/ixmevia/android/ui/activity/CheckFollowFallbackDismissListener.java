/*
 * Cancel button of the dialog opened by the fallback follow handler; it only dismisses that
 * dialog, and the owner field goes unused here.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class CheckFollowFallbackDismissListener implements View.OnClickListener {
	final CheckFollowFallbackListener owner;
	final AlertDialog dialog;

	CheckFollowFallbackDismissListener(CheckFollowFallbackListener owner,
			AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
