/*
 * Hides clearOldIcon when the field loses focus. On gaining focus it shows the icon only if
 * oldPasswordEdit has text; with empty text the visibility stays as it was.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class OldPasswordFocusListener implements View.OnFocusChangeListener {
	final ChangePasswordActivity activity;
	OldPasswordFocusListener(ChangePasswordActivity baseactivity) {
		activity=baseactivity;
	}

	@Override
	public void onFocusChange(View arg0, boolean gainFocus) {
		if (!gainFocus) {
			activity.clearOldIcon.setVisibility(View.INVISIBLE);
		}else{
			if (!TextUtils.isEmpty(activity.oldPasswordEdit.getText().toString())){
				activity.clearOldIcon.setVisibility(View.VISIBLE);
			}
		}
	}

}
