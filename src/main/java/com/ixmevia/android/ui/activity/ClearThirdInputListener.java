/*
 * Empties codeInput on the phone-number screen on click, which also notifies any watcher attached
 * to that field.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearThirdInputListener implements View.OnClickListener {
	final ModifiedPhoneNumber phoneNumberActivity;

	ClearThirdInputListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onClick(View v) {
		phoneNumberActivity.codeInput.setText("");
	}
}
