/*
 * Empties the login screen's account field when the attached view is clicked.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {

	final LoginActivity activity;

	ClearPhoneClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountEdit.setText("");
	}

}
