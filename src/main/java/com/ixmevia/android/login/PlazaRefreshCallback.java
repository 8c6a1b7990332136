/*
 * Handles a pull-down refresh for plazas. It replaces the list with the returned items, updates
 * nextPage when a result exists and stops the refresh view. SUCCESS or EMPTY then goes to
 * myHandler, and a failure sends ERROR with the message under "error".
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.PlazaListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.AppUtils;

class PlazaRefreshCallback implements ResponseCallback{
	final PlazaPage fragment;

	PlazaRefreshCallback(PlazaPage fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(String tag, String responseStr) {
		// 构建Gson对象
		Gson gson = new Gson();
		// 通过fromJson()方法，将responseStr快速的转换成我们需要的实体类对象。
		fragment.plazaResponse = gson.fromJson(responseStr,PlazaListResponse.class);
		// Guarding here means a null body or a null result leaves nextPage unchanged instead of
		// throwing.
		boolean hasResult = fragment.plazaResponse != null && fragment.plazaResponse.result != null;
		if (hasResult) {
			fragment.nextPage = fragment.plazaResponse.result.next;
		}
		// The list is cleared even when no result came back, so a parsed response without a result
		// ends as an empty list and reports EMPTY.
		fragment.plazas.clear();
		if (hasResult && fragment.plazaResponse.result.items != null) {
			fragment.plazas.addAll(fragment.plazaResponse.result.items);
		}
		// The toast depends only on a non-null parsed response, so it also appears when the items
		// were missing.
		if (fragment.plazaResponse != null) {
			AppUtils.showToast("已经是最新了!");
		}
		fragment.plazaAdapter.notifyDataSetChanged();
		fragment.plazaList.onRefreshComplete();
		// 发送消息,关闭对话框
		Message message = new Message();
		if (fragment.plazas != null && fragment.plazas.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		fragment.myHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String tag, String msg) {
		// A failed refresh keeps the plazas already shown and does not touch the page counter.
		fragment.plazaAdapter.notifyDataSetChanged();
		fragment.plazaList.onRefreshComplete();
		// 发送消息,关闭对话框
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		Bundle bundle = new Bundle();
		bundle.putString("error", msg);
		message.setData(bundle);
		fragment.myHandler.sendMessage(message);
	}
}
