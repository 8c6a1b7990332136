/*
 * Hides clearNewIcon when the field loses focus. On gaining focus it shows the icon only if
 * newPasswordEdit has text; with empty text the visibility stays as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class NewPasswordFocusListener implements View.OnFocusChangeListener {
	final ChangePasswordActivity activity;
	NewPasswordFocusListener(ChangePasswordActivity baseactivity) {
		activity=baseactivity;
	}

	@Override
	public void onFocusChange(View arg0, boolean gainFocus) {
		if (!gainFocus) {
			activity.clearNewIcon.setVisibility(View.INVISIBLE);
		}else{
			if (!TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())){
				activity.clearNewIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
