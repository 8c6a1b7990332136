/*
 * Sends the subscribe request for the adapter's current mallId and reports the outcome to the
 * adapter's handler as a status code. The codes are: 3 when no network is available, 2 when the
 * response code is the string 0, 1 for any other response code, 4 for an HTTP exception with code
 * 0, and 0 with a message for other HTTP or IO failures. The response is stored on the adapter
 * before the message is sent, so the handler can read it for code 1.
 */
package com.ixmevia.android.adapter;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.SubscribeMallRequest;
import com.ixmevia.android.bean.response.SubscribeMallResponse;
import com.ixmevia.android.net.ApiClient;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class SubscribeTask3 implements Runnable {
	private Message message;
	final MallSubscribeAdapter adapter;
	SubscribeTask3(MallSubscribeAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void run() {
		try {

			// A new Message on each run, since a Message can be queued only once.
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(adapter.context)) {
				message.what = 3;
				adapter.handler.sendMessage(message);
			} else {
				// Only the static request map is used and the new instance is discarded. The id
				// entry overwrites any earlier id left in that shared map.
				new SubscribeMallRequest();
				HashMap map = SubscribeMallRequest.map;
				map.put("id", adapter.mallId);
				ApiClient client = new ApiClient();
				adapter.response = (SubscribeMallResponse) client
						.subscribeMall(map);
				// Success is the string code 0; every other value is reported as code 1.
				if (adapter.response.code.equals("0")) {
					message.what = 2;
				} else {
					message.what = 1;
				}
				adapter.handler.sendMessage(message);
			}

		} catch (HttpException e) {
			// code 0 means the connection timed out
			if (e.getExceptionCode() == 0) {
				message.what = 4;
				adapter.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
				adapter.handler.sendMessage(message);
			}
		} catch (IOException e) {
			// An IOException is reported as message 0 with the generic text.
			e.printStackTrace();
			message.what = 0;
			message.obj = "网络请求异常";
			adapter.handler.sendMessage(message);
		}
	}
}
