/*
 * Toggles clearAccountIcon from the watched field's text. onTextChanged stores the new text, and
 * afterTextChanged, called after it for the same edit, hides the icon when that text is null or
 * empty and shows it otherwise.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class FindPwdPhoneClearTextWatcher implements TextWatcher {
	final FindPwdActivity activity;
	private CharSequence text;

	FindPwdPhoneClearTextWatcher(FindPwdActivity activity2) {
		this.activity = activity2;
		text = null;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (TextUtils.isEmpty(text)) {
			activity.clearAccountIcon.setVisibility(View.INVISIBLE);
		} else {
			activity.clearAccountIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}

}
