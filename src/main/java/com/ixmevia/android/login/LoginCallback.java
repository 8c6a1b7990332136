/*
 * Response callback for the base-data request of a ListTabController. On success it parses the
 * JSON body into brand categories, rebuilds the owner's views when any exist, and posts SUCCESS or
 * EMPTY to the pager handler. On failure it posts ERROR with the error text. Both paths dismiss
 * loadingDialog.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.LoadBaseResponse;
import com.ixmevia.android.fragment.DialogPagerState;
import com.ixmevia.android.net.ResponseCallback;

class LoginCallback implements ResponseCallback {
	final ListTabController owner;

	LoginCallback(ListTabController listtabcontroller) {
		owner = listtabcontroller;
	}

	@Override
	public void onSuccess(String s, String s1) {
		Gson gson = new Gson();
		LoadBaseResponse loadbaseresponse = (LoadBaseResponse) gson.fromJson(
				s1, LoadBaseResponse.class);
		owner.brandCats = loadbaseresponse.result.brandCats;
		Message message = new Message();
		if (owner.brandCats != null && owner.brandCats.size() != 0) {
			message.obj = DialogPagerState.SUCCESS;
			owner.updateCityViews();
		} else {
			message.obj = DialogPagerState.EMPTY;
		}
		owner.pagerHandler.sendMessage(message);
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(String s, String s1) {
		Message message = new Message();
		message.obj = DialogPagerState.ERROR;
		Bundle bundle = new Bundle();
		// The failure text travels in the message data under the key "error".
		bundle.putString("error", s1);
		message.setData(bundle);
		owner.loadingDialog.dismiss();
		owner.pagerHandler.sendMessage(message);
	}
}
