/*
 * Fetches the client configuration on a worker thread and reports the result to AboutSoda's
 * handler as a message code. It sends 2 with no network, 5 when the response code is "0" and 6 for
 * any other code. An HttpException whose exception code is 0 sends 3. Other HttpExceptions and any
 * IOException send 0 with an error string in obj.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.ClientConfigRequest;
import com.ixmevia.android.bean.response.ClientConfigResponse;
import com.ixmevia.android.net.RequestHelper;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class AboutSodaConfigRunnable implements Runnable {

	/**
	 * Created at the start of run and reused by the catch blocks, so a failed request still sends
	 * a Message.
	 */
	private Message message;
	final AboutSoda activity;

	AboutSodaConfigRunnable(AboutSoda activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Message for message connect to UiThread
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 2;
				activity.handler.sendMessage(message);
			} else {
				RequestHelper clientConfigRequstHelper = new RequestHelper();
				HashMap map = new ClientConfigRequest().map;
				// The response is stored on the activity before the message is sent, so the
				// handler can read it.
				activity.clientConfig = (ClientConfigResponse) clientConfigRequstHelper.getClientConfig(map);
				if (activity.clientConfig.code.equals("0")) {
					message.what = 5;
				} else {
					message.what = 6;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			if (e.getExceptionCode() == 0) {
				message.what = 3;
				activity.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
				activity.handler.sendMessage(message);
			}
			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj = "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
