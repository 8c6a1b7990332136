/*
 * Shows clearOldIcon only while the watched text is non-empty. onTextChanged stores the current
 * text, and afterTextChanged, which TextWatcher calls after it, sets the icon to VISIBLE or
 * INVISIBLE from that text.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class OldPasswordWatcher implements TextWatcher {
	final ChangePasswordActivity activity;
	OldPasswordWatcher(ChangePasswordActivity baseactivity) {
		activity=baseactivity;
		text=null;
	}

	private CharSequence text;

	@Override
	public void afterTextChanged(Editable arg0) {
		// TextUtils.isEmpty counts null as empty, so the icon stays hidden until the first change
		// brings in text.
		if (TextUtils.isEmpty(text)){
			activity.clearOldIcon.setVisibility(View.INVISIBLE);
		}else{
			activity.clearOldIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		text=arg0;
	}

}
