/*
 * Button handler for the timeout dialog; it dismisses whatever dialog the activity's loadingDialog
 * field holds at the time of the click.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final FansMyselfHandler handler;

	DismissDialogClickListener(FansMyselfHandler handler) {this.handler = handler;}

	@Override
	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();
	}
}
