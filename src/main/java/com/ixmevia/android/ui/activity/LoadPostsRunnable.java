/*
 * Loads the first page of the viewed user's posts on a worker thread and reports through the
 * activity's handler. It sends code 6 with no network, 2 after storing the list and next marker,
 * and 3 on a refusal. A timeout sends 7, and other request failures send 0 with text.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;

import java.util.HashMap;

class LoadPostsRunnable implements Runnable {
	final FansMyselfNoBottomActivity activity;
	private Message message;

	LoadPostsRunnable(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!com.ixmevia.android.utils.DeviceUtil.isNetworkAvailable(com.ixmevia.android.utils.AppUtils.getAppContext())) {
				message.what = 6;
				activity.uiHandler.sendMessage(message);
			} else {
				MyPostListRequest postListRequest = new MyPostListRequest();
				HashMap<String, String> map = postListRequest.map;
				// Any "last" entry is removed from the request map before page 1 and a count of
				// ten are set.
				map.remove("last");
				map.put("page", "1");
				map.put("id", activity.fanId);
				map.put("cnt", String.valueOf(10));
				activity.postListResponse = (MyPostListResponse)activity.dataManager.getPostList(map);
				if (activity.postListResponse.code.equals("0")) {
					// Here postList is replaced by the response's list, while the refresh and
					// load-more tasks change the existing list in place.
					activity.postList = activity.postListResponse.result.actions.items;
					activity.pageSize = activity.postListResponse.result.actions.next;
					message.what = 2;
				} else
					message.what = 3;
				activity.uiHandler.sendMessage(message);
			}
		} catch (com.lidroid.xutils.exception.HttpException ae) {
			if (ae.getExceptionCode() == 0) {
				message.what = 7;
				activity.uiHandler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj = "网络请求异常";
				activity.uiHandler.sendMessage(message);
			}
			ae.printStackTrace();
		} catch (java.io.IOException e) {
			message.what = 0;
			message.obj = "网络请求异常";
			activity.uiHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
