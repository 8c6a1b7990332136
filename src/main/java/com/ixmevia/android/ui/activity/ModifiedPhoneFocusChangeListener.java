/*
 * Hides clearPwdIcon when the watched view loses focus, and on gaining focus shows it only if
 * codeInput holds text. Gaining focus with an empty codeInput leaves the icon as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class ModifiedPhoneFocusChangeListener implements View.OnFocusChangeListener {

	final ModifiedPhoneNumber activity;

	ModifiedPhoneFocusChangeListener(ModifiedPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.codeInput.getText().toString())) {
				activity.clearPwdIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
