/*
 * Background task that logs in with the openId and type held by the activity. It stores the reply
 * in activity.loginResponse, then notifies the handler. The message codes are 6 for no network, 8
 * when the reply code is "0", 9 otherwise, 7 for an HTTP exception with code 0, and 0 with a fixed
 * text for other failures.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.LoginRequest;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Logs in with openId and type on a worker thread and reports the result to the handler.
 */
class LoginRunnable implements Runnable {
	
	final ThirdLoginRegisterActivity activity;
	private Message message;
	
	LoginRunnable(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 6;
				activity.handler.sendMessage(message);					
			} else {
				new LoginRequest();
				HashMap map = LoginRequest.map;
				map.put("openId", activity.openId);
				map.put("type", activity.type);
				// loginResponse is set before sendMessage because the handler's case 8 copies its
				// result fields into preferences.
				activity.loginResponse = (LoginResponse) activity.loginApi.login(map);
				if (activity.loginResponse.code.equals("0")) {
					message.what = 8;
				} else {
					message.what = 9;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() returns 0 the timeout dialog (7) is shown; any other value shows a
			// generic error (0).
			switch (e.getExceptionCode()) {
			case 0:
				message.what = 7;
				activity.handler.sendMessage(message);	
				break;
			default:
				message.what = 0;
				message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
				activity.handler.sendMessage(message);				
				break;
			}
			e.printStackTrace();
		} catch (IOException e) {
			// IOException and non-zero HTTP codes share message 0, whose obj text the handler
			// shows.
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
