/*
 * Worker that submits a subscribe request for the displayed shop's brandId and reports the result
 * to ShopInfoHandler. It needs shopInfo to be loaded first, because it reads shopInfo.brandId.
 * Code 6 means there is no network, 5 means a response code of "0", 4 means any other code, and 0
 * means an exception was thrown.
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

class ShopInfoSubscribeTask implements Runnable {

	private Message message;

	final ShopInfoActivity activity;

	ShopInfoSubscribeTask(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			message = new Message();

			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 6;
				activity.handler.sendMessage(message);
			} else {
				SubscribeBrandRequest brandRequest = new SubscribeBrandRequest();
				// The API object is kept on the activity in service rather than in a local
				// variable.
				activity.service = new SubscribeBrandApi();
				HashMap map = brandRequest.map;
				map.put("id", activity.shopInfo.brandId);
				activity.subscribeResponse = (SubscribeBrandResponse) activity.service.submit(map);
				LogUtil.error("subuserresponse:" + activity.subscribeResponse);
				// shopName takes the returned subscribed flag before the code is checked, so it
				// changes for code 4 as well; a missing result throws and is reported as code 0.
				activity.shopName = activity.subscribeResponse.result.subscribed;
				if (activity.subscribeResponse.code.equals("0")) {
					message.what = 5;
				} else {
					message.what = 4;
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
