/*
 * Worker that loads the current page of shops for activity.brandId and cityId and hands the
 * outcome to ShopListHandler as one message. On response code "0" it stores the items and the
 * next-page value, then sends 2 when there is at least one shop or 1 when the list is empty. Code
 * 4 means there is no network, 7 an HttpException with exception code 0, and 0 any other failure,
 * with the text to show in msg.obj.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.ShopListRequest;
import com.ixmevia.android.bean.response.ShopListResponse;
import com.ixmevia.android.service.ShopListService;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;

class ShopListFetchTask implements Runnable {

	final ShopListActivity activity;

	ShopListFetchTask(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message message = new Message();

		try {
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
			} else {
				ShopListService shopListService = new ShopListService();
				ShopListRequest shopListRequest = new ShopListRequest();
				HashMap map = shopListRequest.map;
				map.put("brand", activity.brandId);
				map.put("page", String.valueOf(activity.pageIndex));
				map.put("city", activity.cityId);
				ShopListResponse shopListResponse = (ShopListResponse) shopListService
						.fetch(map);
				if (shopListResponse.code.equals("0")) {
					activity.shops = shopListResponse.result.items;
					activity.page = shopListResponse.result.next;
					if (activity.shops.size() > 0) {
						// The first shop's subscribed flag is copied into cityName, which
						// ShopListHandler reads to choose between the liked and unliked icon.
						activity.cityName = activity.shops.get(0).subscribed;
						message.what = 2;
					} else {
						message.what = 1;
					}
				} else {
					// The server's refusal is shown as an error text, which also closes the dialog.
					message.what = 0;
					message.obj = shopListResponse.msg;
				}
			}
		} catch (HttpException ex) {
			// Exception code 0 maps to code 7, which the handler shows as a connection-timeout
			// dialog instead of a plain message.
			if (ex.getExceptionCode() == 0) {
				message.what = 7;
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
			}

		} catch (IOException e) {
			message.what = 0;
			message.obj = "磁盘读写异常";
		} finally {
			// finally sends the message on every path; if a runtime exception escapes, what keeps
			// its default 0 and obj stays null.
			activity.handler.sendMessage(message);
			LogUtil.debug("shoplistmsg" + message.what);
		}

	}

}
