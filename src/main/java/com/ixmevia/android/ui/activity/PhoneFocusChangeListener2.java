/*
 * Hides the phone clear button when the phone field loses focus, and on regaining focus shows it
 * only if the field already contains text.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class PhoneFocusChangeListener2 implements View.OnFocusChangeListener {

	final ThirdLoginRegisterActivity activity;
	
	PhoneFocusChangeListener2(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPhoneButton.setVisibility(View.INVISIBLE);
		} else {
			// Focus on an empty field leaves the button's visibility unchanged.
			if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString())){
				activity.clearPhoneButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
