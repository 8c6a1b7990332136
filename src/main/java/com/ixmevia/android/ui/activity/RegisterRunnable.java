/*
 * Registers the third-party account with the typed phone and code plus the openId, avatar, nick,
 * type and sex held by the activity. Results reach ThirdLoginHandler as codes: 6 for no network, 2
 * when the reply code is "0" (which leads to requestLogin), and 1 otherwise. An HTTP exception
 * with code 0 gives 7, and other failures give 0. registerResponse is stored before sending so
 * that case 1 can show its msg.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.RegisterRequest;
import com.ixmevia.android.bean.response.RegisterResponse;
import com.ixmevia.android.engine.SmsManager;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

// Sends the registration request on a worker thread
class RegisterRunnable implements Runnable {

	final ThirdLoginRegisterActivity activity;
	private Message message;
	
	RegisterRunnable(ThirdLoginRegisterActivity thirdlogin) {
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
				new RegisterRequest();
				HashMap map = RegisterRequest.map;
				map.put("openId", activity.openId);
				map.put("username", activity.phone);
				// The code is read from the edit field here rather than from a stored value.
				map.put("code", activity.codeEdit.getText().toString());
				map.put("avatar", activity.avatar);
				map.put("nick", activity.nick);
				map.put("type", activity.type);
				map.put("sex", activity.sex);
				activity.registerResponse = (RegisterResponse) new SmsManager().register(map);
				// Only the exact string "0" counts as success; for example, "1" sends message 1,
				// and the handler then shows the retry view.
				if (activity.registerResponse.code.equals("0")) {
					message.what = 2;
				} else {
					message.what = 1;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// Submit is re-enabled on failure because PhoneNumberClickListener disabled it before
			// the request.
			activity.submitButton.setClickable(true);
			// When e.getExceptionCode() returns 0 the timeout dialog (7) is shown; any other value gives a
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
			// An IOException reports a generic error (0) to the handler.
			activity.submitButton.setClickable(true);
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
