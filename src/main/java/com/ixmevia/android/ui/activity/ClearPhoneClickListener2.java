/*
 * Click handler that empties the activity's phone field; activity.phone is only read again at the
 * next submit click.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearPhoneClickListener2 implements View.OnClickListener {

	final ThirdLoginRegisterActivity activity;
	
	ClearPhoneClickListener2(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}
	
	@Override
	public void onClick(View v) {
		activity.phoneEdit.setText("");
	}
}
