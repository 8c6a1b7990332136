/*
 * Click handler that empties accountEdit, the field the phone number is read from.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdClearPhoneListener implements View.OnClickListener {
	final FindPwdActivity activity;

	FindPwdClearPhoneListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.accountEdit.setText("");

	}

}
