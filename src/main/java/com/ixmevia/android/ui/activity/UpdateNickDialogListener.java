/*
 * Dialog listener for UpdateNickHandler case 4; a click dismisses the dialog stored in
 * activity.progressDialog.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class UpdateNickDialogListener implements View.OnClickListener {
	
	final UpdateNickHandler handler;
	
	UpdateNickDialogListener(UpdateNickHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view) {
		handler.activity.progressDialog.dismiss();
	}
}
