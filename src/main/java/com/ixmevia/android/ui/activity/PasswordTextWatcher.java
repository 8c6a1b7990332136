/*
 * Shows showPwdIcon while the watched text is non-empty and hides it once it is emptied.
 * onTextChanged saves the text and afterTextChanged reads it, relying on Android calling the two
 * in that order for each edit.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {

	final LoginActivity activity;

	private CharSequence text = null;

	PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(this.text))
			activity.showPwdIcon.setVisibility(View.INVISIBLE);
		else
			activity.showPwdIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.text = s;
	}
}
