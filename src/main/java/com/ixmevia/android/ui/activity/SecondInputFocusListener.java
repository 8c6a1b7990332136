/*
 * Hides clearCodeIcon when the field loses focus. On gaining focus it shows the icon only if
 * mobileInput holds text.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class SecondInputFocusListener implements View.OnFocusChangeListener {
	final ModifiedPhoneNumber phoneNumberActivity;

	SecondInputFocusListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			phoneNumberActivity.clearCodeIcon.setVisibility(View.INVISIBLE);
		} else {
			// With an empty mobileInput the icon keeps whatever visibility it already had.
			if (!TextUtils.isEmpty(phoneNumberActivity.mobileInput.getText()
					.toString())) {
				phoneNumberActivity.clearCodeIcon.setVisibility(View.VISIBLE);
			}
		}
	}
}
