/*
 * Shows or hides the nickname clear icon after each edit. onTextChanged saves the new text, and
 * afterTextChanged, which follows it for the same edit, makes the icon VISIBLE for non-empty text
 * and INVISIBLE for empty text.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NickTextWatcher implements TextWatcher {

	// Latest text, kept so that afterTextChanged can update the clear icon
	private CharSequence text;
	final UpdateNickActivity activity;
	
	NickTextWatcher(UpdateNickActivity activity) {
		this.activity = activity;
		text = null;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// An all-space name counts as non-empty here, even though save trims it to empty.
		if (TextUtils.isEmpty(text)) {
			activity.clearIcon.setVisibility(View.INVISIBLE);
		} else {
			activity.clearIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}
}
