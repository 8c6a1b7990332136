/*
 * Handles the reply to loadPlazasByCity. On success it parses the plaza list and refills the
 * page's plazas list in place. If anything came back, it rebuilds the list view through
 * applyCityChange. On failure it refreshes the adapter and ends the pull-to-refresh. Either way it
 * closes the loading dialog and posts a DialogPagerState in msg.obj to the pager's handler.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.PlazaListResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;

class PlazaLoadCallback implements ResponseCallback {
	
	final PlazaPage plazaPage;

	PlazaLoadCallback(PlazaPage plazaPage) {
		this.plazaPage = plazaPage;
	}

	@Override
	public void onSuccess(String msg, String content) {
		Gson gson = new Gson();
		plazaPage.plazaResponse = gson.fromJson(content,
				PlazaListResponse.class);
		plazaPage.nextPage = plazaPage.plazaResponse.result.next;
		// The list is cleared and refilled rather than reassigned, so code holding this same list
		// object sees the new items.
		plazaPage.plazas.clear();
		plazaPage.plazas.addAll(plazaPage.plazaResponse.result.items);
		Message message = new Message();
		if (plazaPage.plazas == null || plazaPage.plazas.size() == 0) {
			message.obj = DialogPagerState.EMPTY;
			if (plazaPage.plazaAdapter != null) {
				plazaPage.plazaAdapter.notifyDataSetChanged();
			}
		} else {
			message.obj = DialogPagerState.SUCCESS;
			// Re-saves the city and rebuilds the adapter, which only happens when the reply has
			// plazas.
			plazaPage.applyCityChange();

		}
		plazaPage.loadingDialog.dismiss();
		plazaPage.myHandler.sendMessage(message);
	}

	@Override
	public void onFailure(String msg, String errorMsg) {
		plazaPage.plazaAdapter.notifyDataSetChanged();
		plazaPage.plazaList.onRefreshComplete();
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		final Bundle bundle = new Bundle();
		// The error text travels under the "error" key, the same key that PlazaPage.onFailure
		// uses.
		bundle.putString("error", errorMsg);
		message.setData(bundle);
		plazaPage.loadingDialog.dismiss();
		plazaPage.myHandler.sendMessage(message);

	}

}
