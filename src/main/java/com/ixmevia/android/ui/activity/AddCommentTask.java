/*
 * Posts the text in the activity's sourceTag as a comment on postId from a worker thread, then
 * reports the result to the activity's handler as a message code. With no network it sends 11. A
 * response code of "0" sends 6 and any other code sends 7. Network failures send 8 or 0. The
 * response is stored on the activity before the message is sent, so the handler's case 7 can read
 * its msg.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.AddCommentRequest;
import com.ixmevia.android.bean.response.AddCommentResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class AddCommentTask implements Runnable {
	private Message message;
	final CommentActivity activity;
	AddCommentTask(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void run() {
		try {
			// A new Message is built on each run because a Message passed to sendMessage belongs
			// to the queue until it is delivered.
			message = new Message();
			if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
				message.what = 11;
				activity.handler.sendMessage(message);
			} else {
				// The new instance is not kept; the comment and post id go into the static
				// AddCommentRequest.map.
				new AddCommentRequest();
				HashMap map=AddCommentRequest.map;
				map.put("comment",activity.sourceTag);
				map.put("post", activity.postId);
				// postLikeSender is the AddCommentService that CommentKeyListener assigns just
				// before it calls startRefresh.
				activity.addCommentResponse = (AddCommentResponse)activity.postLikeSender.send(map); 
				// The server result code is compared as the string "0"; any other value, such as
				// "1", leads to code 7.
				if (activity.addCommentResponse.code.equals("0")) {
					message.what = 6;
				} else{
					message.what = 7;
				}
				activity.handler.sendMessage(message);
			}

		} catch (com.lidroid.xutils.exception.HttpException e) {
			// When e.getExceptionCode() is 0 the handler gets code 8; otherwise it gets code 0 with a text.
			if (e.getExceptionCode()==0) {
				message.what=8;
				activity.handler.sendMessage(message);
			} else {
				message.what = 0;
				message.obj="网络请求异常";
				activity.handler.sendMessage(message);
			}

			e.printStackTrace();
		} catch (IOException e) {
			message.what = 0;
			message.obj="网络请求异常";
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

}
