/*
 * Reloads page one of the shown user's posts in the background for a refresh. The worker resets
 * pageIndex, reuses the static request map with an empty last key, and reports refusals or HTTP
 * errors through the handler. On the UI thread, onRefreshResult replaces the posts contents with
 * the fetched items and notifies the adapter.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class FansRefreshTask extends AsyncTask
{

    final FansMyselfActivity activity;
    private MyPostListResponse fetched;

    FansRefreshTask(FansMyselfActivity fansmyselfactivity)
    {
        super();
        activity = fansmyselfactivity;
    }

    protected MyPostListResponse refreshList(String as[])
    {
    	Message message = new Message();
    	// pageIndex is reset before the request, so a later load-more asks for page 2 whatever
    	// happens here.
    	activity.pageIndex = 1;
        new MyPostListRequest();
        HashMap map = MyPostListRequest.map;
        map.put("page", String.valueOf(activity.pageIndex));
        map.put("id", UserSession.getTargetUserId());
        map.put("cnt", "10");
        // Unlike FansPostLoader, which removes last, this sends it as an empty string.
        map.put("last", "");
        

	    try {
		activity.postResponse = (MyPostListResponse) activity.userApi
			.getPostList(map);
		// A refusal carries no result: its text is shown and the list stays.
		if (!activity.postResponse.code.equals("0")) {
		    message.what = 0;
		    message.obj = activity.postResponse.msg;
		    activity.handler.sendMessage(message);
		    return null;
		}

		activity.unusedCount = activity.postResponse.result.actions.next;

		// The list is replaced on the UI thread only after a successful response, so a failure
		// keeps the old list.
		fetched = activity.postResponse;
	    } catch (com.lidroid.xutils.exception.HttpException apiexception) {
		// Exception code 0 becomes the timeout dialog (7), and other codes send a generic error
		// text as code 0.
		if (apiexception.getExceptionCode() == 0) {
		    message.what = 7;
		    activity.handler.sendMessage(message);
		    return null;
		} else {
		    message.what = 0;
		    message.obj = "网络请求异常";
		    activity.handler.sendMessage(message);
		}

	    } catch (IOException ioexception) {
		ioexception.printStackTrace();
	    }
        // This value reaches onRefreshResult through onPostExecute, and is null after a refusal or
        // a timeout.
        return activity.postResponse;
    }

    protected void onRefreshResult(MyPostListResponse MyPostResponselist)
    {
        // The toast and the list swap are keyed on different values, the returned response and
        // fetched.
        if (MyPostResponselist != null)
            AppUtils.showToast("\u5DF2\u7ECF\u662F\u6700\u65B0\u4E86!");
        if (fetched != null)
        {
            // clear and addAll keep the same posts list object, so anything holding that list sees
            // the new items.
            activity.posts.clear();
            activity.posts.addAll(fetched.result.actions.items);
        }
        activity.postAdapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return refreshList((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onRefreshResult((MyPostListResponse)obj);
    }
}
