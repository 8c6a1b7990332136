/*
 * Button listener of the timeout dialog from code 6; it dismisses progressDialog and starts no
 * retry.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class LabelRetryDialogListener implements View.OnClickListener {

	final LabelHandler handler;

	LabelRetryDialogListener(LabelHandler labelHandler) {
		this.handler = labelHandler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.progressDialog.dismiss();
	}

}
