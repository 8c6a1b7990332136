/*
 * Reloads the first page of brands for BrandListView. doInBackground resets pageNumber to 1,
 * builds a request from the owner's city and current category, calls BrandListApi, and always
 * posts a status message to the owner's handler. On success, onPostExecute replaces the list
 * contents and refreshes the adapter. In every case it then ends the refresh state and dismisses
 * the dialog.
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

class LoadBrandTask extends
		AsyncTask<String, Void, GetBrandListResponse> {
	final BrandListView owner;

	LoadBrandTask(BrandListView outer) {
		owner = outer;
	}

	@Override
	protected GetBrandListResponse doInBackground(String... params) {
		GetBrandListResponse response = null;
		// Sent in finally whatever happens. A successful call leaves what at its default of 0, the
		// same code used for the error texts below.
		Message message = new Message();
		owner.pageNumber = 1;

		try {

			if (DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				// 创建要一次性传递的参数包装类的实例
				synchronized (GetBrandListRequest.class) {
				GetBrandListRequest request = new GetBrandListRequest();
				request.map.put("keyword", null);
				request.map.put("city", owner.cityId);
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
			// An exception code of zero is reported as code 3, and any other code as 0 with a
			// message text.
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
		// A null response, from an error or from no network, leaves the list as it was.
		if (response != null) {
			AppUtils.showToast("已经是最新了!");
			// The adapter was built over this list object, so it is refilled in place.
			owner.brands.clear();
			owner.brands.addAll(response.result.items);
			owner.adapter.notifyDataSetChanged();

		}

		owner.listView.onRefreshComplete();
		owner.loadingDialog.dismiss();

	}
}
