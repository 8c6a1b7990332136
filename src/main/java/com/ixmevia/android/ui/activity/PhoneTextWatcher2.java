/*
 * Keeps the phone clear button matched to the phone field. onTextChanged keeps the latest text,
 * and afterTextChanged, called after it for each edit, makes the button VISIBLE when that text is
 * non-empty and INVISIBLE when it is empty.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher2 implements TextWatcher {

	// Latest text, kept so that afterTextChanged can update the clear icon
	private CharSequence text;
	final ThirdLoginRegisterActivity activity;
	
	PhoneTextWatcher2(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
		text = null;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Example: typing the first digit shows the button, and deleting that digit hides it
		// again.
		if (TextUtils.isEmpty(text)) {
			activity.clearPhoneButton.setVisibility(View.INVISIBLE);
		} else {
			activity.clearPhoneButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}

}
