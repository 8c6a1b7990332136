package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * Closes the timeout dialog that UploadUiHandler kept.
 */
class DialogDismissListener2 implements View.OnClickListener {
	final UploadUiHandler handler;

	DialogDismissListener2(UploadUiHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.timeoutDialog.dismiss();
	}

}
