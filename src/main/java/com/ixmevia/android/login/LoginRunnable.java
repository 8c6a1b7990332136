/*
 * Background task that logs in with the owner's openId and loginType and posts a result code to
 * the owner's resultHandler. The response is stored on the owner before posting, so the handler
 * can read it for codes 8 and 10. No network gives 6, and an HttpException with code 0 gives 7.
 * Any other HttpException or IOException gives 0 with an error text.
 */
package com.ixmevia.android.login;

import android.os.Message;

import com.ixmevia.android.bean.request.LoginRequest;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class LoginRunnable implements Runnable {
	private Message message;
	final ThirdPartyLoginView owner;

	LoginRunnable(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 6;
				owner.resultHandler.sendMessage(message);
				return;
			}
			new LoginRequest();
			// LoginRequest.map is a static map; only openId and type are set here before the call.
			HashMap hashmap = LoginRequest.map;
			hashmap.put("openId", owner.openId);
			hashmap.put("type", owner.loginType);
			owner.loginResponse = (LoginResponse) owner.loginApi.login(hashmap);
			// "0": logged in, "118": third-party account not registered yet
			if (owner.loginResponse.code.equals("0")) {
				message.what = 8;
			} else if (owner.loginResponse.code.equals("118")) {
				message.what = 9;
			} else {
				message.what = 10;
			}
			owner.resultHandler.sendMessage(message);
		} catch (com.lidroid.xutils.exception.HttpException apiexception) {
			if (apiexception.getExceptionCode() == 0) {
				message.what = 7;
				owner.resultHandler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
				owner.resultHandler.sendMessage(message);
			}
			apiexception.printStackTrace();
			return;
		} catch (IOException ioexception) {
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			owner.resultHandler.sendMessage(message);
			ioexception.printStackTrace();
			return;
		}
	}
}
