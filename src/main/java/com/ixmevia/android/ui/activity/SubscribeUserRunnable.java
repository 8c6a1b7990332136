/*
 * Fetches the viewed user's subscription state on a worker thread and stores the response on the
 * activity. It then sends the handler code 6 without network, 5 on success or 4 on a refusal.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.SubscribeUserRequest;
import com.ixmevia.android.bean.response.SubscribeUserResponse;

import java.util.HashMap;

class SubscribeUserRunnable implements Runnable {
	final FansMyselfNoBottomActivity activity;
	private Message message;

	SubscribeUserRunnable(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!com.ixmevia.android.utils.DeviceUtil.isNetworkAvailable(com.ixmevia.android.utils.AppUtils.getAppContext())) {
				message.what = 6;
				activity.uiHandler.sendMessage(message);
			} else {
				SubscribeUserRequest subscribeUserRequest = new SubscribeUserRequest();
				HashMap<String, String> map = subscribeUserRequest.map;
				map.put("id", activity.fanId);
				activity.subscribeResponse = (SubscribeUserResponse)activity.attentionHelper.subscribeUser(map);
				if (activity.subscribeResponse.code.equals("0")) {
					message.what = 5;
				} else {
					message.what = 4;
				}
				activity.uiHandler.sendMessage(message);
			}
		} catch (Exception e) {
			// Any exception logs a fixed error line and sends code 0 without setting obj, so no
			// text is attached.
			com.ixmevia.android.utils.LogUtil.error("访问数据失败!");
			message.what = 0;
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
