/*
 * Handles a load-more response for posts. It stores result.next in postCount and appends a
 * non-empty page to posts, or shows a toast for an empty one. It then updates the adapter, stops
 * the refresh view and sends SUCCESS or EMPTY to messageHandler based on the total list size.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.PostListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.LogUtil;

class PostLoadCallback implements ResponseCallback{
	final PostListView fragment;

	PostLoadCallback(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String tag, String responseStr) {
		Gson gson = new Gson();
		PostListResponse response = gson.fromJson(responseStr, PostListResponse.class);
		LogUtil.error("postlist上:" + response.result.items.size());
		// postCount takes the result's next value, not the number of items.
		fragment.postCount = response.result.next;
		if (response.result.items.size() == 0) {
			AppUtils.showToast("没有更多的数据了!");
		} else {
			fragment.posts.addAll(response.result.items);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshListView.onRefreshComplete();

		Message message = new Message();
		// A load that returns nothing after earlier pages still reports SUCCESS, because the whole
		// list is checked.
		if (fragment.posts != null && fragment.posts.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		fragment.messageHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String tag, String msg) {
		// On failure the page counter is decremented by one, the shown posts are kept, and ERROR
		// is sent with the message under "error".
		fragment.page--;
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshListView.onRefreshComplete();
		//发送消息,关闭对话框
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		Bundle bundle = new Bundle();
		bundle.putString("error", msg);
		message.setData(bundle);
		fragment.messageHandler.sendMessage(message);
	}
}
