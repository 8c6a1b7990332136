package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.ChangePasswordRequest;
import com.ixmevia.android.bean.response.ChangePasswordResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends the password change on a worker thread and reports to responseHandler: 1 changed, 2 no
 * network, 3 refused (server msg), 4 timeout, 0 other error (obj = text).
 */
class PasswordTask implements Runnable {

	final ChangePasswordActivity activity;

	PasswordTask(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 2;
			} else {
				new ChangePasswordRequest();
				HashMap<String, String> map = ChangePasswordRequest.map;
				map.put("oldPwd", activity.oldPassword);
				map.put("newPwd", activity.newPassword);
				activity.passwordResponse = (ChangePasswordResponse) activity.passwordSender.request(map);
				message.what = "0".equals(activity.passwordResponse.code) ? 1 : 3;
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			if (e.getExceptionCode() == 0) {
				message.what = 4;
			} else {
				message.what = 0;
				message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			}
			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			e.printStackTrace();
		}
		activity.responseHandler.sendMessage(message);
	}

}
