/*
 * Loads the first page of the post on a worker thread. It reads a cached response first and
 * fetches a remote one when the network is up. It then sends CommentHandler 2 or 3 according to
 * the response code, or 4 when it is offline with nothing cached. The request map stays on the
 * activity as params.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.PostInfoRequest;
import com.ixmevia.android.bean.response.PostInfoResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class LoadPostInfoTask implements Runnable {
	private Message message;
	final CommentActivity activity;
	LoadPostInfoTask(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			activity.postInfoRequest=new PostInfoRequest();
			activity.params=activity.postInfoRequest.map;
			activity.params.put("page", "1");
			activity.params.put("id", activity.postId);
			// cached copy first, replaced by a fresh one when online
			activity.postInfo=(PostInfoResponse)activity.dataLoader.fetchCached(activity.params);
			
			if (DeviceUtil.isNetworkAvailable(activity)) {
				// If this remote fetch throws, postInfo still holds the cached copy, but control
				// goes to a catch block, so neither 2 nor 3 is sent.
				activity.postInfo=(PostInfoResponse) activity.dataLoader.fetchRemote(activity.params);
			}
			// A null result while the network is up sends no message at all.
			if (activity.postInfo==null) {
				if (!DeviceUtil.isNetworkAvailable(activity)) {
					message.what = 4;
					activity.handler.sendMessage(message);
				}
				
			} else {
				// Offline with a cached post, the progress dialog is closed on the main thread
				// before the result code is sent; cases 2 and 3 also close it.
				if (!DeviceUtil.isNetworkAvailable(activity)){
					AppUtils.runOnMainThread(new DismissLoadingRunnable(this));
				}
				// For example, a cached response with code "0" while offline closes the dialog and
				// then sends 2, which binds the cached data.
				if (activity.postInfo.code.equals("0")) {
					message.what = 2;
				} else {
					message.what = 3;
				}
				activity.handler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() is 0 the handler gets code 5 (timeout dialog); any other value sends code
			// 0 with a text.
			if (e.getExceptionCode()==0) {
				message.what=5;
				activity.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj="网络请求异常";
				activity.handler.sendMessage(message);
			}
			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj = "网络请求异常";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	
}
