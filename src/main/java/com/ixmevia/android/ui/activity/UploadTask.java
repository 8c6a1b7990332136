package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.UpdateProfileRequest;
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends the chosen built-in avatar (index in uploadName) as the profile avatar and reports to
 * UploadUiHandler: 7 saved, 8 refused (server msg), 4 offline, 6 timeout, 0 other error.
 */
class UploadTask implements Runnable {
	final ChangeMyselfImageActivity activity;

	UploadTask(ChangeMyselfImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
			} else {
				new UpdateProfileRequest();
				HashMap<String, String> map = UpdateProfileRequest.map;
				map.put("avatar", activity.uploadName);
				activity.updateResponse = (UpdateProfileResponse) activity.profileRequest.updateProfile(map);
				message.what = "0".equals(activity.updateResponse.code) ? 7 : 8;
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			if (e.getExceptionCode() == 0) {
				message.what = 6;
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
		activity.uiHandler.sendMessage(message);
	}

}
