/*
 * Handles a pull-down refresh for posts. It replaces posts with the returned items, stores
 * result.next in postCount, shows a toast and stops the refresh view. SUCCESS or EMPTY then goes
 * to messageHandler, and a failure sends ERROR with the message under "error".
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

class PostRefreshCallback implements ResponseCallback{
	final PostListView fragment;

	PostRefreshCallback(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String tag, String responseStr) {
		Gson gson = new Gson();
		PostListResponse response = gson.fromJson(responseStr,PostListResponse.class);
		fragment.postCount = response.result.next;
		// Clearing before adding means the list holds only this response's items.
		fragment.posts.clear();
		fragment.posts.addAll(response.result.items);
		if (response != null) {
			AppUtils.showToast("已经是最新了!");
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshListView.onRefreshComplete();
		//发送消息,关闭对话框
		Message message = new Message();
		LogUtil.error("postlist下:" + fragment.posts.size());
		// For example, a refresh that returns zero items leaves posts empty and reports EMPTY.
		if (fragment.posts != null && fragment.posts.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		fragment.messageHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String tag, String msg) {
		// A failed refresh keeps the current posts and leaves the page counter unchanged.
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
