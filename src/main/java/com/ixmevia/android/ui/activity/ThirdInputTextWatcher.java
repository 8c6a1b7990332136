/*
 * Toggles clearPwdIcon from the field's contents. onTextChanged stores the current text, and
 * afterTextChanged, which runs after it for the same edit, shows the icon when that text is
 * non-empty.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ThirdInputTextWatcher implements TextWatcher {
	final ModifiedPhoneNumber phoneNumberActivity;
	/**
	 * Holds the latest text seen by onTextChanged; it is null until the first edit, which
	 * TextUtils.isEmpty treats as empty.
	 */
	private CharSequence text;

	ThirdInputTextWatcher(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
		text = null;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(text)) {
			// INVISIBLE keeps the layout space.
			phoneNumberActivity.clearPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			phoneNumberActivity.clearPwdIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps a reference for afterTextChanged to test, since that callback runs next for the
		// same edit.
		text = s;
	}

}
