/*
 * Sends the feedback text from LabelActivity on a worker thread and reports the outcome to the
 * activity's uiHandler as a message code. The codes are 4 when no network is available, 2 when the
 * reply code is "0", and 1 for any other reply code. An HttpException with code 0 gives 6, and
 * other HTTP or I/O failures give 0 with an error text. The request fields are put into the static
 * SendPostRequest.map.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.SendPostRequest;
import com.ixmevia.android.bean.response.SendPostResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.SystemInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

class PostFeedbackTask implements Runnable {

	final LabelActivity activity;

	private Message message;

	PostFeedbackTask(LabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
				activity.uiHandler.sendMessage(message);
			} else {
				SendPostRequest request = new SendPostRequest();
				HashMap map = SendPostRequest.map;
				map.put("content", activity.contentEdit.getText().toString().trim());
				// When shareMessage is empty, a random UUID is stored in it for later calls, and
				// this call adds no clientId itself.
				if (TextUtils.isEmpty(activity.shareMessage)) {
					UUID uuid = UUID.randomUUID();
					activity.shareMessage = uuid.toString();
				} else {
					map.put("clientId", activity.shareMessage);
				}
				// With all three markers present, only the text after the last 市 is sent; for
				// "A省B市C区" that is "C区".
				if (SystemInfo.packageName.contains("省") && SystemInfo.packageName.contains("区")
						&& SystemInfo.packageName.contains("市")) {
					String city = SystemInfo.packageName.substring(SystemInfo.packageName.lastIndexOf("市") + 1);
					map.put("addr", city);
				} else {
					map.put("addr", SystemInfo.packageName);
				}
				map.put("img", activity.shareContent);
				activity.sendPostResponse = (SendPostResponse) activity.sendPostHelper.post(map);
				if (activity.sendPostResponse.code.equals("0")) {
					message.what = 2;
				} else {
					message.what = 1;
				}
				activity.uiHandler.sendMessage(message);
			}
		} catch (HttpException e) {
			if (e.getExceptionCode() == 0) {
				message.what = 6;
				activity.uiHandler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
				activity.uiHandler.sendMessage(message);
			}
			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj = "网络请求异常";
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
