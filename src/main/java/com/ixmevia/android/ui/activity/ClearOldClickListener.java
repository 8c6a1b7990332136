package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * Clear icon of the old-password field.
 */
class ClearOldClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ClearOldClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.oldPasswordEdit.setText("");
	}

}
