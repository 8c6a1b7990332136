/*
 * Parses a PostListResponse and stores result.next in postCount. It replaces posts with
 * result.items, notifies the adapter and sends SUCCESS or EMPTY to messageHandler based on the
 * final list size. A failure sends ERROR with the message under "error" and leaves both the list
 * and the page counter unchanged.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.PostListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;

/**
 * Full reload of posts that replaces the list; unlike the refresh callback it shows no toast and
 * does not call refreshListView.onRefreshComplete().
 */
class PostReloadCallback implements ResponseCallback{
	final PostListView fragment;

	PostReloadCallback(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String tag, String responseStr) {
		Gson gson = new Gson();
		PostListResponse response = gson.fromJson(responseStr,PostListResponse.class);
		// postCount is overwritten with the value from this response.
		fragment.postCount = response.result.next;
		fragment.posts.clear();
		fragment.posts.addAll(response.result.items);
		fragment.adapter.notifyDataSetChanged();
		// 发送消息,关闭对话框
		Message message = new Message();
		// An empty reload reports EMPTY, so the loading pager shows its empty state.
		if (fragment.posts != null && fragment.posts.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		fragment.messageHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String tag, String msg) {
		fragment.adapter.notifyDataSetChanged();
		// 发送消息,关闭对话框
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		Bundle bundle = new Bundle();
		bundle.putString("error", msg);
		message.setData(bundle);
		fragment.messageHandler.sendMessage(message);
	}
}
