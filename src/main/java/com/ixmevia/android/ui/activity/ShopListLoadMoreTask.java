/*
 * AsyncTask that fetches the next page of shops in the background and appends it through
 * ShopListLoadMoreDoneTask on the main thread. page holds the server's next value, and 0 means
 * there is no further page, so no request is made. After each run, onPostExecute ends the list's
 * refresh state, whether or not anything was loaded.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.adapter.ShopAdapter;
import com.ixmevia.android.bean.request.ShopListRequest;
import com.ixmevia.android.bean.response.ShopListResponse;
import com.ixmevia.android.service.ShopListService;
import com.ixmevia.android.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

class ShopListLoadMoreTask extends AsyncTask<String, Integer, Void> {

	final ShopListActivity activity;
	List<ShopListResponse.Shop> loadedShops;

	ShopListLoadMoreTask(ShopListActivity activity) {
		this.activity = activity;
	}

	protected Void loadMoreShops(String... params) {
		// With page 0 the user only sees a toast, and pageIndex stays unchanged.
		if (activity.page == 0) {
			AppUtils.showToast("没有更多的数据了!");
		} else {
			// Incremented before the request, and rolled back if it fails.
			activity.pageIndex += 1;
			ShopListService shopListService = new ShopListService();
			ShopListRequest shopListRequest = new ShopListRequest();
			HashMap map = shopListRequest.map;
			map.put("brand", activity.brandId);
			map.put("page", String.valueOf(activity.pageIndex));
			map.put("city", activity.cityId);
			try {
				ShopListResponse shopListResponse = (ShopListResponse) shopListService
						.fetch(map);
				List<ShopListResponse.Shop> items = shopListResponse.result.items;
				activity.page = shopListResponse.result.next;
				// An empty page leaves loadedShops null, so the done task appends nothing but
				// still shows the list again.
				if (items.size() == 0) {
					AppUtils.showToast("没有更多的数据了!");
				} else {
					loadedShops = items;
				}
				// The adapter is rebuilt here on the worker thread, before the done task adds the
				// new items to activity.shops.
				activity.adapter = new ShopAdapter(activity.shops);
				AppUtils.runOnMainThread(new ShopListLoadMoreDoneTask(this));
			} catch (Exception e) {
				activity.pageIndex -= 1;
				AppUtils.showToast("没有更多的数据了!");
				e.printStackTrace();
			}
		}

		return null;
	}

	protected void showLoadMoreResult(Void result) {
		activity.listView.refreshComplete();
	}

	@Override
	protected Void doInBackground(String... params) {
		return loadMoreShops(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showLoadMoreResult(result);
	}

}
