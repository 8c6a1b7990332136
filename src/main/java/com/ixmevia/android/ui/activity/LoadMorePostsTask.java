/*
 * Loads the next page of the viewed user's posts and appends it to the shared post list.
 * doInBackground advances pageIndex, fetches ten posts, stores the next-page marker in pageSize
 * and keeps a non-empty page in a private field. onPostExecute appends that page on the UI thread
 * and always refreshes the adapter. Failures report through the activity's handler.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;

import java.io.IOException;
import java.util.HashMap;

class LoadMorePostsTask extends AsyncTask<Void, Integer, Void> {
	final FansMyselfNoBottomActivity activity;
	private MyPostListResponse loadedResponse;

	LoadMorePostsTask(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	protected Void doInBackground(Void... params) {
		Message message = new Message();
		// A zero next marker from the previous load means nothing more to fetch; onPostExecute
		// still runs and only renotifies the adapter.
		if (activity.pageSize == 0) {
			com.ixmevia.android.utils.AppUtils.showToast("没有更多的数据了!");
			return null;
		}
		// The page number is incremented before the request and rolled back on failure.
		activity.pageIndex += 1;
		// Example: with pageIndex 1 after the first load, this requests page 2; any failure puts
		// it back to 1.
		MyPostListRequest postListRequest = new MyPostListRequest();
		HashMap<String, String> map = postListRequest.map;
		map.put("page", String.valueOf(activity.pageIndex));
		map.put("id", activity.fanId);
		map.put("cnt", String.valueOf(10));
		try {
			activity.postListResponse = (MyPostListResponse)activity.dataManager.getPostList(map);
			// A refusal carries no result: its text is shown and the page steps back.
			if (!activity.postListResponse.code.equals("0")) {
				activity.pageIndex -= 1;
				message.what = 0;
				message.obj = activity.postListResponse.msg;
				activity.uiHandler.sendMessage(message);
				return null;
			}
			// The response's next value becomes pageSize and gates the following call.
			activity.pageSize = activity.postListResponse.result.actions.next;
			if (activity.postListResponse.result.actions.items.size() == 0) {
				com.ixmevia.android.utils.AppUtils.showToast("没有更多的数据了!");
			} else {
				// The page is appended on the UI thread in onPostExecute, where the adapter is refreshed.
				loadedResponse = activity.postListResponse;
			}
		} catch (com.lidroid.xutils.exception.HttpException ae) {
			// HttpException code 0 sends code 7 for the timeout dialog; other codes send code 0
			// with a network-error text.
			activity.pageIndex -= 1;
			if (ae.getExceptionCode() == 0) {
				message.what = 7;
				activity.uiHandler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
				activity.uiHandler.sendMessage(message);
			}
		} catch (IOException e) {
			// I/O failures roll the page back with no message to the user.
			activity.pageIndex -= 1;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		if (loadedResponse != null) {
			activity.postList.addAll(loadedResponse.result.actions.items);
		}
		activity.fansAdapter.notifyDataSetChanged();
	}
}
