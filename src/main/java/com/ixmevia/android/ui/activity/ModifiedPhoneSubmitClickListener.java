/*
 * Checks the change-phone form before submitting. Password, new mobile number and verification
 * code must be non-empty after trimming, checked in that order so only the first missing field is
 * reported. When all are present the progress dialog is shown and bindNewMobile sends the request.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class ModifiedPhoneSubmitClickListener implements View.OnClickListener {

	final ModifiedPhoneNumber activity;

	ModifiedPhoneSubmitClickListener(ModifiedPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.newMobile = activity.mobileInput.getText().toString().trim();
		activity.userPwd = activity.pwdInput.getText().toString().trim();

		if (TextUtils.isEmpty(activity.userPwd)) {
			DialogUtils.showMessage(activity, "密码不能为空！");

		} else if (TextUtils.isEmpty(activity.newMobile)) {
			DialogUtils.showMessage(activity, "手机号不能为空！");

		} else if (TextUtils.isEmpty(activity.codeInput.getText().toString().trim())) {
			DialogUtils.showMessage(activity, "验证码不能为空！");
		} else {
			activity.progressDialog.show();
			activity.bindNewMobile();
		}

	}

}
