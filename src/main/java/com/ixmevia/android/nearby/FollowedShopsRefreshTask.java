/*
 * Reloads page 1 of shops in the background and swaps it into owner.shops on the UI thread.
 * doInBackground resets owner.page to 1, sends an empty last id, then records owner.response and
 * owner.nextPage. It posts message 4 for an empty page. onPostExecute toasts on a non-null result,
 * replaces the rows when a response arrived, notifies the adapter and ends the refresh.
 */
package com.ixmevia.android.nearby;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.api.FansApi;
import com.ixmevia.android.bean.request.NearbyUsersRequest;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.utils.AppUtils;

import java.io.IOException;

/**
 * Reloads page 1 and replaces owner.shops in place; returns null only for HttpException code 0.
 */
class FollowedShopsRefreshTask extends AsyncTask<String,Void,NearbyUsersResponse> {
	final FollowedShopsFragment owner;
	private NearbyUsersResponse loaded;
	FollowedShopsRefreshTask(FollowedShopsFragment owner){
		this.owner=owner;
	}

	@Override
	protected NearbyUsersResponse doInBackground(String... params) {

		Message msg = new Message();
		owner.page = 1;
		FansApi fansApi = new FansApi();
		NearbyUsersRequest requ = new NearbyUsersRequest();
		requ.map.put("page", String.valueOf(owner.page));
		requ.map.put("last", "");

		try {
			owner.response = (NearbyUsersResponse) fansApi
					.getNearbyUsers(requ.map);
			owner.nextPage = owner.response.result.next;
			// Applied on the UI thread only after a successful call, so failures keep existing rows.
			loaded = owner.response;
			if (owner.response.result.items.size() == 0) {

				// Message 4 shows the empty layout. The replacement in onPostExecute still runs,
				// leaving the list with no rows.
				msg.what = 4;
				owner.handler.sendMessage(msg);
			}
		} catch (HttpException e) {
			// For code 0 the task returns null so no toast appears; other codes post message 0
			// with an error text.
			if (e.getExceptionCode() == 0) {
				msg.what = 2;
				owner.handler.sendMessage(msg);
				return null;
			} else {
				msg.what = 0;
				msg.obj = "网络请求异常";
				owner.handler.sendMessage(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// After an IOException or a non-zero HttpException this returns the previous
		// owner.response. If that is non-null, the toast still shows while the rows are kept.
		return owner.response;
	}

	@Override
	protected void onPostExecute(NearbyUsersResponse response) {
		if (null != response) {
			AppUtils.showToast("已经是最新了!");
		}
		if (loaded != null) {
			owner.shops.clear();
			owner.shops.addAll(loaded.result.items);
		}
		owner.adapter.notifyDataSetChanged();
		owner.listView.completeRefresh();
	}
}
