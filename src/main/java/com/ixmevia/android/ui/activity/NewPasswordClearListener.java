/*
 * Click handler that sets the text of confirmPasswordEdit to the empty string.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class NewPasswordClearListener implements View.OnClickListener {
	final ChangePasswordActivity activity;
	NewPasswordClearListener(ChangePasswordActivity baseactivity) {
		activity=baseactivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.confirmPasswordEdit.setText("");
	}

}
