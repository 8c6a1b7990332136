/*
 * Empties pwdInput on click; setting empty text also notifies any TextWatcher attached to that
 * field.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearFirstInputListener implements View.OnClickListener {
	final ModifiedPhoneNumber alertsActivity;

	ClearFirstInputListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.alertsActivity = modifiedphonenumber;
	}

	@Override
	public void onClick(View v) {
		alertsActivity.pwdInput.setText("");
	}
}
