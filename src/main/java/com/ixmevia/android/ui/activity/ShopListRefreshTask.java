/*
 * AsyncTask that reloads page 1 of shops for the current brand and city in the background. It
 * replaces activity.shops, page and adapter, then posts ShopListRefreshDoneTask to show the list
 * again. Failures are only printed, and the list keeps its previous data.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.adapter.ShopAdapter;
import com.ixmevia.android.bean.request.ShopListRequest;
import com.ixmevia.android.bean.response.ShopListResponse;
import com.ixmevia.android.service.ShopListService;
import com.ixmevia.android.utils.AppUtils;

import java.util.HashMap;

class ShopListRefreshTask extends AsyncTask<String, Integer, Void> {

	final ShopListActivity activity;

	ShopListRefreshTask(ShopListActivity activity) {
		this.activity = activity;
	}

	protected Void loadShopList(String... params) {
		// pageIndex is reset to 1 before the request, even if the request fails, so the next
		// load-more asks for page 2.
		activity.pageIndex = 1;
		ShopListService shopListService = new ShopListService();
		ShopListRequest shopListRequest = new ShopListRequest();
		HashMap map = shopListRequest.map;
		map.put("brand", activity.brandId);
		map.put("page", String.valueOf(activity.pageIndex));
		map.put("city", activity.cityId);
		try {
			ShopListResponse shopListResponse = (ShopListResponse) shopListService
					.fetch(map);
			activity.shops = shopListResponse.result.items;
			activity.page = shopListResponse.result.next;
			activity.adapter = new ShopAdapter(activity.shops);
			AppUtils.runOnMainThread(new ShopListRefreshDoneTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showUpToDate(Void result) {
		// This toast appears after every refresh, whether new data arrived or the request failed.
		AppUtils.showToast("已经是最新了!");
		activity.listView.refreshComplete();
	}

	@Override
	protected Void doInBackground(String... params) {
		return loadShopList(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showUpToDate(result);
	}

}
