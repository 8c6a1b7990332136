/*
 * Hides clearMobileIcon when the field loses focus. On gaining focus it shows the icon only if
 * pwdInput holds text.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class FirstInputFocusListener implements View.OnFocusChangeListener {
	final ModifiedPhoneNumber phoneNumberActivity;

	FirstInputFocusListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			phoneNumberActivity.clearMobileIcon.setVisibility(View.INVISIBLE);
		} else {
			// With an empty pwdInput the icon keeps whatever visibility it already had.
			if (!TextUtils.isEmpty(phoneNumberActivity.pwdInput.getText()
					.toString())) {
				phoneNumberActivity.clearMobileIcon.setVisibility(View.VISIBLE);
			}
		}
	}
}
