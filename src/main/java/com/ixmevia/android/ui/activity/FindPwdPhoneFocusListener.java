/*
 * Focus handler that hides clearPwdIcon when focus is lost. On focus gain it shows the icon only
 * if pwdEdit is not empty; an empty pwdEdit leaves the icon as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class FindPwdPhoneFocusListener implements View.OnFocusChangeListener {
	final FindPwdActivity activity;

	FindPwdPhoneFocusListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPwdIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.pwdEdit.getText().toString())) {
				activity.clearPwdIcon.setVisibility(View.VISIBLE);
			}

		}
	}

}
