/*
 * AsyncTask that fetches the next page of the target user's posts on a worker thread and appends
 * it to postList on the UI thread. loadMorePosts runs in doInBackground and keeps the result in
 * loadedResponse; refreshList runs in onPostExecute and appends only when loadedResponse was set.
 * Failures are reported to OthersHandler with codes 0 or 7.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;

class OthersLoadMoreTask extends AsyncTask<Void, Void, Void> {

    final OthersActivity activity;

    private MyPostListResponse loadedResponse;

    OthersLoadMoreTask(OthersActivity activity) {
        this.activity = activity;
    }

    protected Void loadMorePosts(Void... params) {
        Message message = new Message();
        // total holds the previous response's next value; when it is 0, no request is made and
        // only a toast is shown.
        if (activity.total == 0) {
            AppUtils.showToast("没有更多的数据了!");
        } else {
            // The page is increased before the request and rolled back if the request fails.
            activity.page++;
            new MyPostListRequest();
            MyPostListRequest.map.put("page", String
                    .valueOf(activity.page));
            MyPostListRequest.map.put("id", UserSession.getTargetUserId());
            MyPostListRequest.map.put("cnt", "10");
            // last is set to the id of the final post in postList; when the list is empty, this
            // key is not set here.
            if (activity.postList.size() > 0)
                MyPostListRequest.map.put("last",
                        activity.postList.get(activity.postList.size() - 1).id);
            try {
                activity.postListResponse = (MyPostListResponse) activity.postRepository
                        .getPostList(MyPostListRequest.map);
                // A refusal carries no result: its text is shown and the page steps back.
                if (!activity.postListResponse.code.equals("0")) {
                    activity.page--;
                    message.what = 0;
                    message.obj = activity.postListResponse.msg;
                    activity.handler.sendMessage(message);
                    return null;
                }
                // The next value from this response becomes the new total, so a 0 here stops the
                // following load-more call at the check above.
                activity.total = activity.postListResponse.result.actions.next;
                // An empty page only shows a toast and leaves loadedResponse null, so refreshList
                // appends nothing.
                if (activity.postListResponse.result.actions.items
                        .size() == 0) {
                    AppUtils.showToast("没有更多的数据了!");
                } else {
                    loadedResponse = activity.postListResponse;
                }
            } catch (com.lidroid.xutils.exception.HttpException e) {
                // Every exception path rolls the page back, so the next attempt requests the same
                // page again; exception code 0 is reported as a timeout (7).
                activity.page--;
                switch (e.getExceptionCode()) {
                    case 0:
                        message.what = 7;
                        activity.handler.sendMessage(message);
                        break;
                    default:
                        message.what = 0;
                        message.obj = "网络请求异常";
                        activity.handler.sendMessage(message);
                        break;
                }
            } catch (IOException e) {
                // An IOException only restores the page; no message reaches the handler.
                activity.page--;
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void refreshList(Void result) {
        // loadedResponse is only set on a successful, non-empty page, so refusals and failures
        // leave postList unchanged; notifyDataSetChanged runs in every case.
        if (loadedResponse != null) {
            activity.postList.addAll(loadedResponse.result.actions.items);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMorePosts(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshList(result);
    }
}
