/*
 * Background task that sends activity.nickName as "nick" through nickService.updateProfile and
 * reports to UpdateNickHandler. The codes are 2 for no network, 1 when the reply code is "0", 3
 * otherwise, 4 for an HTTP exception with code 0, and 0 with a fixed text for other failures.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.UpdateProfileRequest;
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class UpdateNickRunnable implements Runnable {

	final UpdateNickActivity activity;
	private Message message;
	
	UpdateNickRunnable(UpdateNickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 2;
				activity.handler.sendMessage(message);					
			} else {
				new UpdateProfileRequest();
				HashMap map = UpdateProfileRequest.map;
				map.put("nick", activity.nickName);
				// The reply is stored on the activity before sending because the handler's case 3
				// reads updateResponse.msg.
				activity.updateResponse = (UpdateProfileResponse) activity.nickService.updateProfile(map);
				if (activity.updateResponse.code.equals("0")) {
					message.what = 1;
				} else {
					message.what = 3;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() returns 0 the dialog (4) is shown; any other value shows a generic error
			// (0).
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
			// I/O errors share code 0 and its message with non-zero HTTP codes.
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
