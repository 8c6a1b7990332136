/*
 * Loads the next page of shops in the background and appends it on the UI thread. doInBackground
 * advances owner.page, requests rows after the last shown userId and copies result.next into
 * owner.nextPage. It keeps the response only when it has items. onPostExecute appends those items
 * to owner.shops, notifies the adapter and ends the refresh in every case.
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

class FollowedShopsLoadMoreTask extends AsyncTask<Void,Void,Void>{
	final FollowedShopsFragment owner;
	/**
	 * Set in doInBackground and read in onPostExecute. It remains null when there is no next page,
	 * the page is empty, or the request fails.
	 */
	NearbyUsersResponse loadedResponse;
	FollowedShopsLoadMoreTask(FollowedShopsFragment owner){
		this.owner=owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Message msg = new Message();
		if (owner.nextPage == 0) {
			AppUtils.showToast("没有更多的数据了!");
			return null;
		}
		// page is incremented before the call and rolled back if it fails.
		owner.page++;
		FansApi fansApi = new FansApi();
		NearbyUsersRequest requ = new NearbyUsersRequest();
		requ.map.put("page", String.valueOf(owner.page));
		int size = owner.shops.size();
		if (size > 0) {
			// Example: with page at 1 and 20 shops, this requests page 2 after the userId at shops
			// index 19.
			requ.map.put("last", owner.shops.get(size - 1).userId);
		}
		try {
			owner.response = (NearbyUsersResponse) fansApi.getNearbyUsers(requ.map);
			owner.nextPage = owner.response.result.next;
			if (owner.response.result.items.size() == 0) {
				AppUtils.showToast("没有更多的数据了!");
			} else {
				loadedResponse = owner.response;
			}
		} catch (HttpException e) {
			owner.page--;
			// Code 0 posts message 2. Other codes post message 0 carrying an error text for
			// FollowedShopsHandler to show.
			if (e.getExceptionCode() == 0) {
				msg.what = 2;
				owner.handler.sendMessage(msg);
			} else {
				msg.what = 0;
				msg.obj = "网络请求异常";
				owner.handler.sendMessage(msg);
			}
		} catch (IOException e) {
			owner.page--;
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (loadedResponse != null) {
			owner.shops.addAll(loadedResponse.result.items);
		}
		owner.adapter.notifyDataSetChanged();
		owner.listView.completeRefresh();
	}
}
