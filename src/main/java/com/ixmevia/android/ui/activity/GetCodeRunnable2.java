/*
 * Background task that asks the server for a code for activity.phone and reports the outcome to
 * ThirdLoginHandler as a message code. It sends 6 when there is no network. Otherwise it stores
 * the reply in activity.codeResponse and sends 3 for reply code "0" or 5 for any other code. HTTP
 * and I/O failures become 4 or 0.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.GetCodeRequest;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

// Requests a registration verification code on a worker thread
class GetCodeRunnable2 implements Runnable {

	final ThirdLoginRegisterActivity activity;
	private Message message;
	
	GetCodeRunnable2(ThirdLoginRegisterActivity thirdlogin) {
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
				new GetCodeRequest();
				// The parameters are written into the static GetCodeRequest.map, which is then
				// passed to codeHelper.request.
				HashMap map = GetCodeRequest.map;
				map.put("mobile", activity.phone);
				// "R" requests a code for registration
				map.put("type", "R");
				// codeResponse is set before sendMessage because the handler's case 5 reads its
				// msg.
				activity.codeResponse = (GetCodeResponse) activity.codeHelper.request(map);
				if (activity.codeResponse.code.equals("0")) {
					message.what = 3;
				} else {
					message.what = 5;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() returns 0 the handler shows the retry dialog (4); any other value shows a
			// generic error (0).
			switch (e.getExceptionCode()) {
			case 0:
				message.what = 4;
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
			// An IOException always maps to the generic code 0 with a fixed text in obj, which the
			// handler's case 0 displays.
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
