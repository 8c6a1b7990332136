/*
 * Fetches the next page of brands for BrandListView. doInBackground raises pageNumber, requests
 * that page for the owner's city and category under the same class lock as LoadBrandTask, and
 * always posts a status message to the owner's handler. onPostExecute appends any returned items
 * and refreshes the adapter, or rolls the page back when no response came back. It then ends the
 * refresh state and dismisses the dialog.
 */
package com.ixmevia.android.brand;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.GetBrandListRequest;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.ixmevia.android.net.BrandListApi;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class LoadMoreTask extends AsyncTask<String, Void, GetBrandListResponse> {

	final BrandListView owner;

	LoadMoreTask(BrandListView outer) {
		owner = outer;
	}

	@Override
	protected GetBrandListResponse doInBackground(String... params) {
		GetBrandListResponse response = null;
		Message message = new Message();
		// The page counter advances before the request and is rolled back in onPostExecute on failure.
		owner.pageNumber++;

		try {
			if (DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				// 创建要一次性传递的参数包装类的实例
				synchronized (GetBrandListRequest.class) {
				GetBrandListRequest request = new GetBrandListRequest();

				request.map.put("keyword", null);
				request.map.put("city", owner.cityId);
				// Example: after a first load at page 1 this sends page 2. If that call fails,
				// onPostExecute returns the counter to 1, so the next attempt asks for page 2
				// again.
				request.map.put("page", String.valueOf(owner.pageNumber));
				request.map.put("cat",
						String.valueOf(owner.catList.get(owner.catIndex).id));

				BrandListApi dataService = new BrandListApi();
				response = (GetBrandListResponse) dataService.getBrandList(request.map);
				}
			} else {
				message.what = 4;
			}

		} catch (HttpException exception) {
			// An exception code of zero becomes message code 3, and any other code becomes 0 with
			// a text. Either way response stays null, which triggers the rollback.
			if (exception.getExceptionCode() == 0) {
				message.what = 3;
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
			}
		} catch (IOException exception) {
			message.what = 0;
			message.obj = "磁盘读写异常";
		} finally {
			owner.handler.sendMessage(message);
		}
		return response;
	}

	@Override
	protected void onPostExecute(GetBrandListResponse response) {

		if (response != null) {
			// Items are always appended; when next is not positive the user is also told there is
			// no more.
			if (response.result.items != null) {
				owner.brands.addAll(response.result.items);

				owner.adapter.notifyDataSetChanged();
			}
			// next is checked even when items is null, so a response with no items and next of 0
			// still shows the no-more toast.
			if (response.result.next <= 0) {
				AppUtils.showToast("没有更多了");
			}

		} else {
			owner.pageNumber--;
		}

		owner.listView.onRefreshComplete();
		owner.loadingDialog.dismiss();

	}
}
