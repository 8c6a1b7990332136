/*
 * Opens FindPwdActivity through AppUtils.startActivitySafely and finishes the login screen, so
 * leaving password recovery does not land back on it.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class ForgotPasswordClickListener implements View.OnClickListener {

	final LoginActivity activity;

	ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivitySafely(new Intent(activity, FindPwdActivity.class));
		activity.finish();
	}

}
