/*
 * Handles a load-more response for plazas. A non-empty page is appended to plazas, an empty page
 * shows a toast, and result.next is stored in nextPage. The list is refreshed and the
 * pull-to-refresh stopped, and success or failure is then reported to myHandler as a
 * DialogPagerState.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.PlazaListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.AppUtils;

class PlazaLoadCallback2 implements ResponseCallback{
	final PlazaPage	fragment;

	PlazaLoadCallback2(PlazaPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String tag, String responseStr) {
		// 构建Gson对象
		Gson gson = new Gson();
		// 通过fromJson()方法，将responseStr快速的转换成我们需要的实体类对象。
		fragment.plazaResponse = gson.fromJson(responseStr,PlazaListResponse.class);
		// result.next is stored as given for the next load-more request.
		fragment.nextPage = fragment.plazaResponse.result.next;
		if (fragment.plazaResponse.result.items.size() == 0) {
			AppUtils.showToast("没有更多的数据了!");
		} else {
			fragment.plazas.addAll(fragment.plazaResponse.result.items);
		}
		fragment.plazaAdapter.notifyDataSetChanged();
		fragment.plazaList.onRefreshComplete();
		// 发送消息,关闭对话框
		Message message = new Message();
		// The state reflects the whole list, not this page: with 20 plazas already loaded, an
		// empty page still reports SUCCESS.
		if (fragment.plazas != null && fragment.plazas.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		fragment.myHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String tag, String msg) {
		// fragment.page is decremented by one on failure, while PlazaRefreshCallback leaves the
		// page counter unchanged.
		fragment.page--;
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
