/*
 * Timeout dialog button for code 7: dismisses the activity's loadingDialog and starts no new
 * request.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdRetryDialogListener implements View.OnClickListener {
	final FindPwdHandler handler;

	FindPwdRetryDialogListener(FindPwdHandler handler) {
		this.handler = handler;
	}

	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();
	}
}
