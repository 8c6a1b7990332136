/*
 * Keeps clearCodeIcon's visibility in step with the watched field's text. onTextChanged records
 * the latest text, and afterTextChanged, which runs after it, hides the icon when that text is
 * empty and shows it otherwise.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class FindPwdPasswordTextWatcher implements TextWatcher {
	final FindPwdActivity activity;
	private CharSequence text;

	FindPwdPasswordTextWatcher(FindPwdActivity activity2) {
		this.activity = activity2;
		text = null;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (TextUtils.isEmpty(text)) {
			activity.clearCodeIcon.setVisibility(View.INVISIBLE);
		} else {
			activity.clearCodeIcon.setVisibility(View.VISIBLE);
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
