/*
 * Fetches the next page of the shown user's posts off the UI thread and appends it on the UI
 * thread. It shares pageIndex, unusedCount, postResponse and the static request map with the other
 * loaders. Only a non-empty successful page is kept in loadedResponse for onPostExecute to add.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;

class FansLoadMoreTask extends AsyncTask
{

    final FansMyselfActivity activity;
    private MyPostListResponse loadedResponse;

    FansLoadMoreTask(FansMyselfActivity fansmyselfactivity)
    {
        super();
        activity = fansmyselfactivity;
    }

    /**
     * unusedCount holds the server's next value. Zero means no further page, so no request is sent
     * and a toast is shown.
     */
    protected Void loadMore(Void avoid[])
    {
    	Message message = new Message();
        if (activity.unusedCount == 0)
            AppUtils.showToast("没有更多的数据了!");
        else
        {
            // The page index is raised before the request and lowered again if it fails.
            activity.pageIndex = activity.pageIndex + 1;
            
            // The new instance is discarded, and the keys go into the static map, which keeps
            // entries from earlier requests.
            new MyPostListRequest();
            MyPostListRequest.map.put("page", String.valueOf(activity.pageIndex));
            MyPostListRequest.map.put("id", UserSession.getTargetUserId());
            MyPostListRequest.map.put("cnt", "10");
            // With an empty list, last keeps whatever an earlier call left. Example: posts ending
            // in id 42 send last=42.
            if (activity.posts.size() > 0)
            	MyPostListRequest.map.put("last", activity.posts.get(activity.posts.size() - 1).id);
            try {

		activity.postResponse = (MyPostListResponse) activity.userApi
			.getPostList(MyPostListRequest.map);
		// A refusal carries no result: its text is shown and the page steps back.
		if (!activity.postResponse.code.equals("0")) {
		    activity.pageIndex = activity.pageIndex - 1;
		    message.what = 0;
		    message.obj = activity.postResponse.msg;
		    activity.handler.sendMessage(message);
		    return null;
		}

		// next is stored before the empty check, so even an empty page updates the count for the
		// next call.
		activity.unusedCount = activity.postResponse.result.actions.next;
		if (activity.postResponse.result.actions.items.size() == 0)
		    AppUtils.showToast("没有更多的数据了!");
		else
		    loadedResponse = activity.postResponse;
	    } catch (com.lidroid.xutils.exception.HttpException apiexception) {
		activity.pageIndex = activity.pageIndex - 1;
		// Exception code 0 becomes code 7, the timeout dialog, and any other code becomes code 0
		// with an error text.
		if (apiexception.getExceptionCode() == 0) {
		    message.what = 7;
		    activity.handler.sendMessage(message);
		} else {
		    message.what = 0;
		    message.obj = "网络请求异常";
		    activity.handler.sendMessage(message);
		}

	    } catch (IOException ioexception) {
		activity.pageIndex = activity.pageIndex - 1;
		ioexception.printStackTrace();
	    }
        }
        return null;
    }

    protected void onLoadMoreResult(Void void1)
    {
    	// loadedResponse stays null after a refusal, an empty page or an exception, so posts grow
    	// only by a page with items.
    	if (loadedResponse != null)
    	    activity.posts.addAll(loadedResponse.result.actions.items);
    	activity.postAdapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadMore((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onLoadMoreResult((Void)obj);
    }
}
