/*
 * Empties mobileInput on the phone-number screen on click; the text change then reaches any
 * watcher attached to that field.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearSecondInputListener implements View.OnClickListener {
	final ModifiedPhoneNumber phoneNumberActivity;

	ClearSecondInputListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onClick(View v) {
		phoneNumberActivity.mobileInput.setText("");
	}
}
