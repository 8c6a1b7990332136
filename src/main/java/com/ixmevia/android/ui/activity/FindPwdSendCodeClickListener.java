/*
 * Reads the phone number from accountEdit into phoneNumber. An empty number shows a prompt;
 * otherwise nextButton is disabled and registerGoLogin is called. Unlike the submit listeners, no
 * length check is made here.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

/**
 * 发送验证码时的Button点击事件
 * 
 */
class FindPwdSendCodeClickListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdSendCodeClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.phoneNumber = activity.accountEdit.getText().toString();

		if (TextUtils.isEmpty(activity.phoneNumber)) {
			DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		} else {
			// Disabled until the countdown, a refusal or a result message enables it again.
			activity.nextButton.setClickable(false);
			activity.registerGoLogin();
		}
	}
}
