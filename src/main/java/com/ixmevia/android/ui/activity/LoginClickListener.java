/*
 * Validates the login form before calling doLogin. The account is checked for emptiness first,
 * then the password, so only the first missing field is reported; a filled account must be exactly
 * 11 characters.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.account = activity.accountEdit.getText().toString();
		activity.password = activity.passwordEdit.getText().toString();
		if (TextUtils.isEmpty(activity.account) || TextUtils.isEmpty(activity.password)) {
			if (TextUtils.isEmpty(activity.account)) {
				DialogUtils.showMessage(activity, "手机号不能为空！");
			} else if (TextUtils.isEmpty(activity.password)) {
				DialogUtils.showMessage(activity, "密码不能为空！");
			}
		} else {
			if (activity.account.length() == 11) {
				// Disabling the button first keeps repeat taps from starting a second login;
				// LoginResponseCallback makes it clickable again on every outcome.
				activity.loginButton.setClickable(false);
				activity.doLogin();
			} else {
				DialogUtils.showMessage(activity, "请输入正确的手机号！");
			}
		}
	}

}
