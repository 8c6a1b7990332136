/*
 * Validates the phone number and verification code before starting the reset. Both are copied from
 * accountEdit and codeEdit into the activity, and an empty phone number is reported before an
 * empty code. A non-empty number must be exactly 11 characters; only then is sendCodeButton
 * disabled and registerCountdownTask called. FindPwdHandler re-enables the button for most result
 * codes.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

/**
 * 
 * 确认修改密码
 * 
 */
class FindPwdSubmitClickListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdSubmitClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.phoneNumber = activity.accountEdit.getText().toString();
		activity.verifyCode = activity.codeEdit.getText().toString();

		// 判断输入是否为空
		if (TextUtils.isEmpty(activity.phoneNumber) || TextUtils.isEmpty(activity.verifyCode)) {

			if (TextUtils.isEmpty(activity.phoneNumber)) {
				DialogUtils.showMessage(activity, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			} else if (TextUtils.isEmpty(activity.verifyCode)) {
				DialogUtils.showMessage(activity, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			}
		} else {
			// 判断电话格式
			if (activity.phoneNumber.length() == 11) {
				activity.sendCodeButton.setClickable(false);
				activity.registerCountdownTask();
			} else {
				DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
			}

		}

	}
}
