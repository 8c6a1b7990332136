/*
 * Click handler that sets the text of newPasswordEdit to the empty string.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OldPasswordClearListener implements View.OnClickListener {
	final ChangePasswordActivity activity;
	OldPasswordClearListener(ChangePasswordActivity baseactivity) {
		activity=baseactivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.newPasswordEdit.setText("");
	}

}
