/*
 * Sends the password reset request on a background thread and reports the result to the activity's
 * uiHandler as a message code. Without a network it posts 6. Otherwise it sends mobile, pwd and
 * code through resetHelper, stores the reply in findPwdResponse and posts 2 for response code "0"
 * or 1 for any other code. IOExceptions, and HttpExceptions with a non-zero code, post 0 with an
 * error string in obj.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.FindPwdRequest;
import com.ixmevia.android.bean.response.FindPwdResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class FindPwdRequestRunnable implements Runnable {

	private Message message;
	final FindPwdActivity activity;

	FindPwdRequestRunnable(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			// Message for message connect to UiThread
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 6;
				activity.uiHandler.sendMessage(message);
			} else {
				HashMap map = new FindPwdRequest().map;
				// phoneNumber and verifyCode are the values a click listener last stored; pwd is
				// read directly from pwdEdit at send time.
				map.put("mobile", activity.phoneNumber);
				map.put("pwd", activity.pwdEdit.getText().toString());
				map.put("code", activity.verifyCode);

				activity.findPwdResponse = (FindPwdResponse) activity.resetHelper.request(map);
				if (activity.findPwdResponse.code.equals("0")) {
					message.what = 2;
				} else {
					message.what = 1;
				}
				activity.uiHandler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// e.getExceptionCode() == 0 leads to the timeout dialog; any other value leads to the generic error
			// text.
			if (e.getExceptionCode() == 0) {
				message.what = 7;
				activity.uiHandler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
				activity.uiHandler.sendMessage(message);
			}
			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
