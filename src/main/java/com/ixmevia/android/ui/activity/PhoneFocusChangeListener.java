/*
 * Hides clearPwdIcon when the watched view loses focus, and on gaining focus shows it only if the
 * account field holds text; otherwise the icon keeps its visibility.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PhoneFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
				activity.clearPwdIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
