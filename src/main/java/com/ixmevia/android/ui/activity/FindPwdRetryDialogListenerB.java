/*
 * Timeout dialog button for code 8: dismisses the activity's loadingDialog, reached through the
 * handler, and retries nothing.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdRetryDialogListenerB implements View.OnClickListener {
	final FindPwdHandler handler;

	FindPwdRetryDialogListenerB(FindPwdHandler handler) {
		this.handler = handler;
	}

	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();
	}
}
