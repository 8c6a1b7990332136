package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

/**
 * Back icon of the change-password screen: closes it with the back animation.
 */
class PasswordBackListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	PasswordBackListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

}
