/*
 * Sends a logout request for the current user off the main thread and reports the result to the
 * settings activity's handler by what code. Code 4 means no network, 2 means server code "0", and
 * 1 means any other server code. Code 6 is an HTTP exception with exception code 0, and 0 carries
 * a text for other HTTP or I/O errors. The response is stored on activity.loginOutResponse before
 * posting, because the handler reads its msg for code 1.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.LoginOutRequest;
import com.ixmevia.android.bean.response.LoginOutResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class LogoutTask implements Runnable {
	private Message message;
	final SetUpActivity activity;

	LogoutTask(SetUpActivity setupactivity) {
		activity = setupactivity;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
				activity.handler.sendMessage(message);
				return;
			}
			// The map used is the static LoginOutRequest.map, so the uid is written into one map
			// shared by all requests and replaces any earlier uid.
			new LoginOutRequest();
			HashMap hashmap = LoginOutRequest.map;
			hashmap.put("uid", UserSession.getUserId());
			activity.loginOutResponse = (LoginOutResponse) activity.service
					.request(hashmap);
			if (activity.loginOutResponse.code.equals("0")) {
				message.what = 2;
			} else {
				message.what = 1;
			}
			activity.handler.sendMessage(message);
			return;
		} catch (com.lidroid.xutils.exception.HttpException bapiexception) {
			// Exception code 0 is posted as 6, which SetUpHandler answers with a dismissable
			// dialog instead of the generic text sent as code 0.
			if (bapiexception.getExceptionCode() == 0) {
				message.what = 6;
				activity.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
				activity.handler.sendMessage(message);
			}
			bapiexception.printStackTrace();
			return;
		} catch (IOException ioexception) {
			// An IOException is reported like other request errors, with what 0.
			message.what = 0;
			message.obj = "网络请求异常";
			activity.handler.sendMessage(message);
			ioexception.printStackTrace();
		}
	}

}
