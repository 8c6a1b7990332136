/*
 * Loads the first page of ten posts for the shown user on a worker thread and stores the response,
 * posts and unusedCount on the activity. It ends by sending exactly one message to the handler: 6
 * offline, 2 on success, 3 when refused, and 7 or 0 on HTTP failure.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class FansPostLoader implements java.lang.Runnable
{

    private Message message;
    final FansMyselfActivity activity;

    FansPostLoader(FansMyselfActivity fansmyselfactivity)
    {
        
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void run()
    {
	try {
	    message = new Message();
	    // Without network the request is skipped, and only code 6 goes out from the finally block.
	    if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
		message.what = 6;
	    } else {
		new MyPostListRequest();
		// The map is static and shared, so any "last" key from an earlier load-more is
		// removed here.
		HashMap<String, String> map = MyPostListRequest.map;
		map.remove("last");
		map.put("page", "1");
		map.put("id", UserSession.getTargetUserId());
		map.put("cnt", "10");
		activity.postResponse = (MyPostListResponse) activity.userApi
			.getPostList(map);

		if (activity.postResponse.code.equals("0")) {
		    activity.posts = activity.postResponse.result.actions.items;
		    activity.unusedCount = activity.postResponse.result.actions.next;
		    message.what = 2;
		} else {
		    message.what = 3;
		}
	    }
	} catch (com.lidroid.xutils.exception.HttpException apiexception) {
	    // Exception code 0 is treated as code 7, and other codes become a generic error text under
	    // code 0.
	    if (apiexception.getExceptionCode() == 0) {
		message.what = 7;
	    } else {
		message.what = 0;
		message.obj = "网络请求异常";
	    }
	    apiexception.printStackTrace();
	} catch (IOException ioexception) {
	    ioexception.printStackTrace();
	} finally {
	    // Sending from finally means every path, an IOException included, posts one message. After
	    // an IOException that message has what 0 and no obj.
	    activity.handler.sendMessage(message);
	}

    }
}
