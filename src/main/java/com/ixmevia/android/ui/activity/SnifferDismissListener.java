/*
 * Click listener that closes locationDialog, the timeout dialog SnifferHandler shows for code 7.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class SnifferDismissListener implements View.OnClickListener {
	final SnifferHandler handler;

	SnifferDismissListener(SnifferHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.locationDialog.dismiss();
	}
}
