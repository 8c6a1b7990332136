/*
 * Stores accountEdit's text in phoneNumber and then calls registerGoLogin, with no empty check and
 * without disabling nextButton.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdNextClickListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdNextClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.phoneNumber = activity.accountEdit.getText().toString();
		activity.registerGoLogin();
	}
}
