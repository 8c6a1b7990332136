/*
 * Background task that fetches one page of brands for the owner's selected category and title, and
 * reports the outcome as a Message to the owner's handler. It posts 4 when there is no network and
 * 6 with the brand list on success. An HttpException with code 0 gives 5, and any other
 * HttpException gives 0 with an error text.
 */
package com.ixmevia.android.login;

import android.os.Message;

import com.ixmevia.android.bean.request.GetBrandListRequest;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.ixmevia.android.net.BrandListApi;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class BrandListLoader implements Runnable {
	final ListTabController owner;

	BrandListLoader(ListTabController listtabcontroller) {
		owner = listtabcontroller;
	}

	// The result message is always posted to the owner's handler in the finally block.
	@Override
	public void run() {
		// One instance serves every page, and two pages can load at once, so each run has its own
		// message.
		Message message = new Message();
		try {
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 4;
				return;
			} else {
				BrandListApi brandListApi = new BrandListApi();
				GetBrandListResponse getbrandlistresponse;
				// The request map is static and shared, so it is filled and sent under a lock on
				// the request class; without it, two concurrent runs could mix their page and
				// category values.
				synchronized (GetBrandListRequest.class) {
				new GetBrandListRequest();
				GetBrandListRequest.map.put("keyword", null);
				GetBrandListRequest.map.put("city", owner.title);
				GetBrandListRequest.map.put("page",
						String.valueOf(owner.pageIndex));
				// brandCats must hold an entry at selectedPosition before this runs, or get
				// throws.
				GetBrandListRequest.map.put("cat",
						String
								.valueOf(((com.ixmevia.android.bean.response.LoadBaseResponse.BrandCat) owner.brandCats
										.get(owner.selectedPosition)).id));
				getbrandlistresponse = (GetBrandListResponse) brandListApi
						.getBrandList(GetBrandListRequest.map);
				}
				owner.brands = getbrandlistresponse.result.items;
				message.obj = owner.brands;
				message.what = 6;
				return;
			}
		} catch (com.lidroid.xutils.exception.HttpException apiexception) {
			if (apiexception.getExceptionCode() == 0) {
				message.what = 5;
			} else {
				message.what = 0;
				message.obj = "\u7F51\u7EDC\u8BF7\u6C42\u5F02\u5E38";
			}
			return;
		} catch (IOException ioexception) {
			return;
		} finally {
			owner.handler.sendMessage(message);
		}
	}
}
