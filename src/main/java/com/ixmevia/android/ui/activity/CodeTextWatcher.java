/*
 * Keeps the code field's clear button in step with its contents. onTextChanged records the new
 * text, and afterTextChanged, which TextWatcher calls after it for the same edit, shows the button
 * for non-empty text and hides it for empty text.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CodeTextWatcher implements TextWatcher {

	// Latest text, kept so that afterTextChanged can update the clear icon
	private CharSequence text;
	final ThirdLoginRegisterActivity activity;
	
	CodeTextWatcher(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
		text = null;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Example: deleting the last digit leaves empty text, so the button becomes INVISIBLE.
		if (TextUtils.isEmpty(text)) {
			activity.clearCodeButton.setVisibility(View.INVISIBLE);
		} else {
			activity.clearCodeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}

}
