/*
 * Completes the login started by LoginClickListener, and every path dismisses the loading dialog
 * and makes the login button clickable again. On result code "0" the reply's user fields, the
 * typed password, the login type "APP" and an isLogin flag are written to preferences before the
 * screen closes. Any other code shows the server's msg, and a failed request shows resultJson as
 * the message text.
 */
package com.ixmevia.android.ui.activity;

import com.google.gson.Gson;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

class LoginResponseCallback implements ResponseCallback {

	final LoginActivity activity;

	LoginResponseCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String method, String resultJson) {

		Gson gson = new Gson();

		activity.loginResponse = gson.fromJson(resultJson, LoginResponse.class);

		if (activity.loginResponse.code.equals("0")) {
			activity.loadingDialog.dismiss();
			activity.loginButton.setClickable(true);
			// activity.password holds the value LoginClickListener read from the password field
			// before the request was sent.
			PrefsUtil.putString(activity, "userPwd", activity.password);
			PrefsUtil.putString(activity, "userId", activity.loginResponse.result.userId);
			PrefsUtil.putString(activity, "mobile", activity.loginResponse.result.mobile);
			PrefsUtil.putString(activity, "sid", activity.loginResponse.result.sid);
			PrefsUtil.putString(activity, "pdisturb", activity.loginResponse.result.pdisturb);
			PrefsUtil.putString(activity, "avatar", activity.loginResponse.result.avatar);
			PrefsUtil.putString(activity, "nick", activity.loginResponse.result.nick);
			PrefsUtil.putString(activity, "sex", activity.loginResponse.result.sex);
			PrefsUtil.putString(activity, "vibrate", activity.loginResponse.result.vibrate);
			PrefsUtil.putString(activity, "type", "APP");
			PrefsUtil.putBoolean(activity, "isLogin", true);
			// loginId repeats the mobile number from the reply, not the typed account text.
			PrefsUtil.putString(activity, "loginId", activity.loginResponse.result.mobile);
			PrefsUtil.putString(activity, "bg", activity.loginResponse.result.bg);
			PrefsUtil.putString(activity, "cAvatar", activity.loginResponse.result.cAvatar);
			activity.finish();
			activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
		} else {
			activity.loadingDialog.dismiss();
			activity.loginButton.setClickable(true);
			DialogUtils.showMessage(activity, activity.loginResponse.msg);
		}

	}

	@Override
	public void onFailure(String method, String resultJson) {
		activity.loadingDialog.dismiss();
		activity.loginButton.setClickable(true);
		DialogUtils.showMessage(activity, resultJson);

	}

}
