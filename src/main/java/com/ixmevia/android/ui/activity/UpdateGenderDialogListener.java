/*
 * Dialog button listener used by UpdateGenderHandler case 4; a click dismisses the dialog kept in
 * activity.dialog and does nothing else.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class UpdateGenderDialogListener implements View.OnClickListener {

	final UpdateGenderHandler handler;
	
	UpdateGenderDialogListener(UpdateGenderHandler updateGenderHandler) {
		handler = updateGenderHandler;
	}
	
	@Override
	public void onClick(View view) {
		handler.activity.dialog.dismiss();
	}

}
