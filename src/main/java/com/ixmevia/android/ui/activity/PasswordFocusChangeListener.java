/*
 * Hides showPwdIcon when the watched view loses focus, and on gaining focus shows it only if the
 * password field holds text; otherwise the icon keeps its visibility.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PasswordFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.showPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
				activity.showPwdIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
