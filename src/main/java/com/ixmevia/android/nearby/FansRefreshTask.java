/*
 * Reloads the first page of users off the UI thread and swaps it into owner.users on the UI
 * thread. doInBackground resets owner.page to 1 with an empty last id, then stores owner.response
 * and owner.nextPage. When the page is empty it posts message 4. onPostExecute shows a toast for a
 * non-null result, replaces the rows when a response arrived, notifies the adapter and ends the
 * refresh.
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
 * Reloads page 1 and replaces owner.users in place; returns null only on an HttpException with code
 * 0.
 */
class FansRefreshTask extends AsyncTask<String,Void,NearbyUsersResponse> {
	final FansListFragment owner;
	private NearbyUsersResponse loaded;
	FansRefreshTask(FansListFragment owner){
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
			// Applied on the UI thread only after a successful response, so a failed refresh keeps
			// the old rows.
			loaded = owner.response;

			if (owner.response.result.items.size() == 0) {

				// Message 4 reveals the empty layout, and onPostExecute still clears the rows and
				// adds none.
				msg.what = 4;
				owner.handler.sendMessage(msg);
			}
		} catch (HttpException e) {
			// Code 0 skips the toast by returning null; any other code posts message 0 with an
			// error text for a dialog.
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

		// After an IOException or a non-zero HttpException this returns the earlier
		// owner.response. If that is non-null, the toast in onPostExecute still appears while the
		// rows stay unchanged.
		return owner.response;
	}

	@Override
	protected void onPostExecute(NearbyUsersResponse response) {
		if (null != response) {
			AppUtils.showToast("已经是最新了!");
		}
		if (loaded != null) {
			owner.users.clear();
			owner.users.addAll(loaded.result.items);
		}
		owner.adapter.notifyDataSetChanged();
		owner.listView.completeRefresh();
	}
}
