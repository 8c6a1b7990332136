/*
 * Worker that submits a subscribe request for activity.brandId and reports to ShopListHandler: 4
 * without network, 5 when the response code is "0", 6 for any other code, and 0 if anything
 * throws. cityName takes the returned subscribed flag only when the code is "0", and the handler
 * then uses it for the icon and the activity result.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.SubscribeBrandRequest;
import com.ixmevia.android.bean.response.SubscribeBrandResponse;
import com.ixmevia.android.api.SubscribeBrandApi;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;

import java.util.HashMap;

class ShopListSubscribeTask implements Runnable {

	private Message message;

	final ShopListActivity activity;

	ShopListSubscribeTask(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			message = new Message();

			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
				activity.handler.sendMessage(message);
			} else {
				SubscribeBrandRequest brandRequest = new SubscribeBrandRequest();
				HashMap map = brandRequest.map;
				map.put("id", activity.brandId);
				SubscribeBrandApi service = new SubscribeBrandApi();
				activity.subscribeResponse = (SubscribeBrandResponse) service.submit(map);
				// A non-zero code leaves cityName unchanged, so the icon keeps its previous state.
				if (activity.subscribeResponse.code.equals("0")) {
					activity.cityName = activity.subscribeResponse.result.subscribed;
					message.what = 5;
				} else {
					message.what = 6;
				}
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			LogUtil.error("访问数据失败!");
			message.what = 0;
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
