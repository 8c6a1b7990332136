/*
 * Hides the code field's clear button whenever the field loses focus, and shows it on regaining
 * focus only if the field holds text.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class CodeFocusChangeListener implements View.OnFocusChangeListener {

	final ThirdLoginRegisterActivity activity;
	
	CodeFocusChangeListener(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearCodeButton.setVisibility(View.INVISIBLE);
		} else {
			// Gaining focus with an empty field changes nothing, so the button keeps its current
			// visibility.
			if (!TextUtils.isEmpty(activity.codeEdit.getText().toString())){
				activity.clearCodeButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
