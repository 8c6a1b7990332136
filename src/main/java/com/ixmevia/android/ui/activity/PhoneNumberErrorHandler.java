/*
 * Reports failed requests on the phone-number screen. Code 0, which ReloadTask sends on failure,
 * and code 1, which GetCodeTask sends, both dismiss the progress dialog and show an error. Code 1
 * also makes nextButton clickable again; other codes only reach the base handler.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;

class PhoneNumberErrorHandler extends Handler {
	final ModifiedPhoneNumber phoneNumberActivity;

	PhoneNumberErrorHandler(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			phoneNumberActivity.progressDialog.dismiss();
			DialogUtils.showMessage(phoneNumberActivity,
					"访问数据失败!");
		} else if (msg.what == 1) {
			phoneNumberActivity.progressDialog.dismiss();
			DialogUtils.showMessage(phoneNumberActivity,
					"访问数据失败!");
			phoneNumberActivity.nextButton.setClickable(true);
		}
		super.handleMessage(msg);
	}
}
