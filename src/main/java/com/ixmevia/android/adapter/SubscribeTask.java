/*
 * Background task that calls ApiClient.subscribeMall with the owner's mallId, stores the response
 * on the owner, and reports the result to the owner's handler as a Message. onPostExecute only
 * calls the empty onSubscribeFinished hook.
 */
package com.ixmevia.android.adapter;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.SubscribeMallRequest;
import com.ixmevia.android.bean.response.SubscribeMallResponse;
import com.ixmevia.android.net.ApiClient;

import java.io.IOException;
import java.util.HashMap;

class SubscribeTask extends AsyncTask<Void, Void, Void> {

	final SubscribeClickListener listener;

	SubscribeTask(SubscribeClickListener l) {
		listener = l;
	}

	/**
	 * Empty hook; a subclass can override it to react after the request, on the UI thread.
	 */
	protected void onSubscribeFinished(Void result) {

	}

	@Override
	protected Void doInBackground(Void... params) {
		// One message is sent at most once per run; an IOException sends code 0 with the
		// network error text.
		Message msg = new Message();
		try {
			ApiClient client;

			SubscribeMallRequest request = new SubscribeMallRequest();
			HashMap map = request.map;
			map.put("id", listener.owner.mallId);
			client = new ApiClient();
			// The response is written to the owner from the background thread before the message
			// is sent, so handler code can read it.
			listener.owner.response = (SubscribeMallResponse) client
					.subscribeMall(map);
			// Code "0" with subscribed "Y" sends what 2 and code "0" with any other value sends
			// what 5, both carrying the row holder. Any other code sends what 1 with no object.
			if (listener.owner.response.code.equals("0")) {
				if (listener.owner.response.result.subscribed.equals("Y")) {
					msg.what = 2;
					msg.obj = listener.item;
				} else {
					msg.what = 5;
					msg.obj = listener.item;
				}
			} else {
				msg.what = 1;
			}
			listener.owner.handler.sendMessage(msg);
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// An HttpException with code 0 sends what 4 with no text; any other code sends what 0
			// with the network error text.
			if (e.getExceptionCode() == 0) {
				msg.what = 4;
				listener.owner.handler.sendMessage(msg);
			} else {
				msg.what = 0;
				msg.obj = "网络请求异常";
				listener.owner.handler.sendMessage(msg);
			}

		}

		catch (IOException e) {
			e.printStackTrace();
			msg.what = 0;
			msg.obj = "网络请求异常";
			listener.owner.handler.sendMessage(msg);
		}
		return null;
	};

	@Override
	protected void onPostExecute(Void result) {
		onSubscribeFinished(result);
	}

}
