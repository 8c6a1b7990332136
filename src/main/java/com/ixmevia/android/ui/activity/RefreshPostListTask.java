/*
 * Reloads page 1 of the viewed user's posts and replaces the shared list's contents.
 * doInBackground resets pageIndex to 1, fetches ten posts and stores the next marker.
 * onPostExecute shows an up-to-date toast when a response comes back and swaps the list contents
 * when a fresh page loaded. It always refreshes the adapter.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;

import java.util.HashMap;

class RefreshPostListTask extends AsyncTask<String, Integer, MyPostListResponse> {
	final FansMyselfNoBottomActivity activity;

	private MyPostListResponse loaded;

	RefreshPostListTask(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	protected MyPostListResponse doInBackground(String... params) {
		Message message = new Message();
		// pageIndex stays 1 even if the request fails, so a later load-more continues from page 2.
		activity.pageIndex = 1;
		MyPostListRequest postListRequest = new MyPostListRequest();
		HashMap<String, String> map = postListRequest.map;
		map.remove("last");
		map.put("page", String.valueOf(activity.pageIndex));
		map.put("id", activity.fanId);
		map.put("cnt", String.valueOf(10));
		try {
			activity.postListResponse = (MyPostListResponse)activity.dataManager.getPostList(map);
			// A refusal carries no result: its text is shown and the list stays.
			if (!activity.postListResponse.code.equals("0")) {
				message.what = 0;
				message.obj = activity.postListResponse.msg;
				activity.uiHandler.sendMessage(message);
				return null;
			}
			activity.pageSize = activity.postListResponse.result.actions.next;
			// Clear and addAll keep the adapter's list instance, and run on the UI thread in
			// onPostExecute before the notify.
			loaded = activity.postListResponse;
			return activity.postListResponse;
		} catch (com.lidroid.xutils.exception.HttpException ae) {
			// code 0 means the connection timed out
			if (ae.getExceptionCode() == 0) {
				message.what = 7;
				activity.uiHandler.sendMessage(message);
				return null;
			} else {
				// Other HTTP codes send a network-error text and then fall through to the final
				// return.
				message.what = 0;
				message.obj = "网络请求异常";
				activity.uiHandler.sendMessage(message);
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		// On the fall-through paths this returns the response still stored on the activity, from
		// an earlier load if there was one, so the toast can still show.
		return activity.postListResponse;
	}

	@Override
	protected void onPostExecute(MyPostListResponse response) {
		if (response != null)
			com.ixmevia.android.utils.AppUtils.showToast("已经是最新了!");
		if (loaded != null) {
			activity.postList.clear();
			activity.postList.addAll(loaded.result.actions.items);
		}
		activity.fansAdapter.notifyDataSetChanged();
	}
}
