package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

/**
 * Shows the result of PasswordTask on the main thread. On success the stored password (used to
 * keep the session at start) is replaced and the screen closes.
 */
class PasswordResponseHandler extends Handler {

	final ChangePasswordActivity activity;

	PasswordResponseHandler(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.loadingDialog.dismiss();
		switch (message.what) {
			case 0:
				DialogUtils.showMessage(activity, (String) message.obj);
				break;
			case 1:
				PrefsUtil.putString(activity, "userPwd", activity.newPassword);
				DialogUtils.showMessage(activity, "\u5bc6\u7801\u4fee\u6539\u6210\u529f");
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			case 2:
				DialogUtils.showMessage(activity, "\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");
				break;
			case 3:
				DialogUtils.showMessage(activity, activity.passwordResponse.msg);
				break;
			case 4:
				DialogUtils.showMessage(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!");
				break;
			default:
				break;
		}
	}
}
