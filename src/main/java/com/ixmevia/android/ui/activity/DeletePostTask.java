/*
 * Deletes the post postId on a worker thread and reports to the activity's handler. With no
 * network it sends 4. Server code "0" sends 13, which closes the screen, and any other code sends
 * 12, which shows msg. Network errors send 5 or 0. deleteResponse is stored on the activity before
 * sending, so case 12 can read it.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.PostDeleteRequest;
import com.ixmevia.android.bean.response.PostDeleteResponse;
import com.ixmevia.android.net.PostDeleteApi;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class DeletePostTask implements Runnable {
	private Message message;
	final CommentActivity activity;
	DeletePostTask(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void run() {
		try {
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(activity)) {
				// Code 4 is shared with the load path; CommentHandler shows the comment bar and
				// rewires the send button to startLoad.
				message.what = 4;
				activity.handler.sendMessage(message);
			} else {
				// The new instance is not kept; the post id goes into the static
				// PostDeleteRequest.map.
				new PostDeleteRequest();
				HashMap map=PostDeleteRequest.map;
				map.put("id", activity.postId);
				PostDeleteApi sender=new PostDeleteApi();
				activity.deleteResponse=(PostDeleteResponse)sender.request(map);
				if (activity.deleteResponse.code.equals("0")) {
					message.what = 13;
				} else {
					message.what = 12;
				}
				activity.handler.sendMessage(message);
			}

		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() is 0 the handler gets code 5; otherwise it gets code 0. This exception is
			// not printed.
			if (e.getExceptionCode()==0) {
				message.what=5;
				activity.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj="网络请求异常";
				activity.handler.sendMessage(message);
			}
		} catch (IOException e) {
			message.what = 0;
			message.obj = "网络请求异常";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	
}
