/*
 * Opens FindPwdActivity from the phone-number screen through AppUtils' animated start. The current
 * screen stays open, unlike the set-up listeners, which finish theirs.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OpenFindPwdListener implements View.OnClickListener {
	final ModifiedPhoneNumber phoneNumberActivity;

	OpenFindPwdListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(phoneNumberActivity, FindPwdActivity.class);
		AppUtils.startActivityWithAnim(intent);
	}
}
