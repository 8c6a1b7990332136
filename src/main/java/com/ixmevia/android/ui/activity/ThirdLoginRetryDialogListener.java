/*
 * Button listener for the dialog shown by ThirdLoginHandler case 4; it only dismisses the dialog
 * held in activity.dialog.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ThirdLoginRetryDialogListener implements View.OnClickListener {

	final ThirdLoginHandler handler;
	
	ThirdLoginRetryDialogListener(ThirdLoginHandler thirdlogin) {
		handler = thirdlogin;
	}
	
	@Override
	public void onClick(View view) {
		handler.activity.dialog.dismiss();
	}
}
