/*
 * Click handler that empties the activity's verification code field and changes no other form
 * state.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearCodeClickListener implements View.OnClickListener {

	final ThirdLoginRegisterActivity activity;
	
	ClearCodeClickListener(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}
	
	@Override
	public void onClick(View v) {
		activity.codeEdit.setText("");
	}

}
