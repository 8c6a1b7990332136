package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Confirm-password field: hides its clear icon on focus loss; on focus gain shows it if the field
 * has text.
 */
class ConfirmFocusListener implements View.OnFocusChangeListener {
	final ChangePasswordActivity activity;

	ConfirmFocusListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean gainFocus) {
		if (!gainFocus) {
			activity.clearConfirmIcon.setVisibility(View.INVISIBLE);
		} else if (!TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())) {
			activity.clearConfirmIcon.setVisibility(View.VISIBLE);
		}
	}

}
