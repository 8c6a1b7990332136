/*
 * Posts the outcome of a code request to the activity's uiHandler. With no network it posts 6.
 * Otherwise it sends phoneNumber with type "P" through codeHelper, stores the reply in
 * getCodeResponse and posts 3 for response code "0" or 5 for any other code. An HttpException with
 * code 0 posts 8. Other HttpExceptions and any IOException post 0 with an error string.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.GetCodeRequest;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

// Requests the verification code on another thread
class GetCodeRunnable implements Runnable {

	private Message message;
	final FindPwdActivity activity;

	GetCodeRunnable(FindPwdActivity activity) {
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
				HashMap map = new GetCodeRequest().map;
				map.put("mobile", activity.phoneNumber);
				map.put("type", "P");

				// getCodeResponse is written before the message is sent, because handling code 5
				// reads its msg.
				activity.getCodeResponse = (GetCodeResponse) activity.codeHelper.request(map);
				if (activity.getCodeResponse.code.equals("0")) {
					message.what = 3;
				} else {
					message.what = 5;
				}
				activity.uiHandler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			if (e.getExceptionCode() == 0) {
				message.what = 8;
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
