/*
 * Shows clearCodeIcon only while codeEdit has focus and holds text. Losing focus hides the icon;
 * gaining focus with an empty codeEdit leaves it as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class FindPwdPasswordFocusListener implements View.OnFocusChangeListener {

	final FindPwdActivity activity;

	FindPwdPasswordFocusListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearCodeIcon.setVisibility(View.INVISIBLE);
		} else {
			if (!TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
				activity.clearCodeIcon.setVisibility(View.VISIBLE);
			}

		}
	}

}
