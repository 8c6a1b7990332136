/*
 * Updates clearPwdIcon as the watched field changes: onTextChanged saves the current text, and
 * afterTextChanged hides the icon when it is empty and shows it otherwise. The stored text starts
 * null, which counts as empty.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class FindPwdPhoneTextWatcher implements TextWatcher {
	final FindPwdActivity activity;
	private CharSequence text;

	FindPwdPhoneTextWatcher(FindPwdActivity activity2) {
		this.activity = activity2;
		text = null;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (TextUtils.isEmpty(text)) {
			activity.clearPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			activity.clearPwdIcon.setVisibility(View.VISIBLE);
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
