/*
 * Focus handler for clearAccountIcon: losing focus hides the icon, and gaining focus shows it only
 * when accountEdit holds text, otherwise leaving it as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class FindPwdPhoneClearFocusListener implements View.OnFocusChangeListener {
	final FindPwdActivity activity;

	FindPwdPhoneClearFocusListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearAccountIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.accountEdit.getText().toString())) {
				activity.clearAccountIcon.setVisibility(View.VISIBLE);
			}

		}
	}

}
