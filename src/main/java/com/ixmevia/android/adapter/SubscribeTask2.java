/*
 * Sends the subscribe request off the UI thread and reports the outcome to FansAdapter.handler as
 * one Message per run. A server code "0" gives what 2 when the result's subscribed is "Y" and what
 * 1 otherwise, both carrying the row holder; any other code gives 3. An HttpException with code 0
 * gives 5, and other HttpExceptions and IOExceptions give 0 with an error text.
 */
package com.ixmevia.android.adapter;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.SubscribeUserRequest;
import com.ixmevia.android.bean.response.SubscribeUserResponse;

import java.io.IOException;
import java.util.HashMap;

class SubscribeTask2 extends AsyncTask<Void, Void, Void> {

	final SubscribeClickListener2 owner;
	
	SubscribeTask2(SubscribeClickListener2 listener){
		owner = listener;
	}
	@Override
	protected Void doInBackground(Void... params) {
		
		// One fresh Message per run, because a Message object can be sent only once.
		Message message=new Message();
		try {
			SubscribeUserRequest request = new SubscribeUserRequest();
			// map is a static map on SubscribeUserRequest, so each run overwrites the "id" entry
			// left by an earlier request.
			HashMap<String, String> map = SubscribeUserRequest.map;
			map.put("id", owner.owner.pendingUserId);
			owner.owner.subscribeResponse = (SubscribeUserResponse) owner.owner.dataService.subscribeUser(map);
			if (owner.owner.subscribeResponse.code.equals("0")) {
				if (owner.owner.subscribeResponse.result.subscribed.equals("Y")) {
					message.obj = owner.holder;// 在成功订阅的情况下改变图标
					message.what = 2;
					owner.owner.handler.sendMessage(message);
				} else {
					message.obj = owner.holder;// 在成功取消的情况下改变图标
					message.what = 1;
					owner.owner.handler.sendMessage(message);
				}
			} else {
				message.what = 3;
				owner.owner.handler.sendMessage(message);
			}
		} catch (HttpException ex) {
			// code 0 means the connection itself failed
			if(ex.getExceptionCode()==0)
			{
				message.what = 5;
				owner.owner.handler.sendMessage(message);
			}
			else
			{
			message.what = 0;
			message.obj = "网络请求异常";
			owner.owner.handler.sendMessage(message);
			}

		} catch (IOException e) {

			// An IOException is reported as a network request error.
			e.printStackTrace();
			message.what = 0;
			message.obj = "网络请求异常";
			owner.owner.handler.sendMessage(message);
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
	}

}
