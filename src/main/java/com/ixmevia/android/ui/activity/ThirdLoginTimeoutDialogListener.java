/*
 * Button listener for the dialog shown by ThirdLoginHandler case 7; a click just dismisses
 * activity.dialog and sends no new request.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ThirdLoginTimeoutDialogListener implements View.OnClickListener {
	
	final ThirdLoginHandler handler;
	
	ThirdLoginTimeoutDialogListener(ThirdLoginHandler thirdloginhandler) {
		handler = thirdloginhandler;
	}

	@Override
	public void onClick(View view) {
		handler.activity.dialog.dismiss();
	}

}
