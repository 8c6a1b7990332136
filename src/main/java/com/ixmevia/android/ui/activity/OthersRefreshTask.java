/*
 * AsyncTask for refreshing the list: on a worker thread, fetchPosts resets to page 1, requests the
 * target user's posts and keeps a successful response in fetched. On the UI thread, showPosts
 * replaces the contents of postList with that response's items and redraws the adapter.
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

class OthersRefreshTask extends AsyncTask<String, Void, MyPostListResponse> {

    final OthersActivity activity;

    private MyPostListResponse fetched;

    OthersRefreshTask(OthersActivity activity) {
        this.activity = activity;
    }

    protected MyPostListResponse fetchPosts(String... params) {
        Message message = new Message();
        // page goes back to 1, so a following OthersLoadMoreTask requests page 2 next.
        activity.page = 1;
        new MyPostListRequest();
        HashMap params1 = MyPostListRequest.map;
        params1.put("page", String.valueOf(activity.page));
        params1.put("id", UserSession.getTargetUserId());
        params1.put("cnt", "10");
        // last is set to an empty string here rather than removed as in OthersLoadTask.
        params1.put("last", "");
        try {
            activity.postListResponse = (MyPostListResponse) activity.postRepository.getPostList(params1);
            // A refusal carries no result: its text is shown and the list stays.
            if (!activity.postListResponse.code.equals("0")) {
                message.what = 0;
                message.obj = activity.postListResponse.msg;
                activity.handler.sendMessage(message);
                return null;
            }
            // total is refreshed from next, so the load-more check sees the state of this first
            // page.
            activity.total = activity.postListResponse.result.actions.next;
            fetched = activity.postListResponse;
        } catch (com.lidroid.xutils.exception.HttpException e) {
            switch (e.getExceptionCode()) {
                // A timeout (code 0) returns null, while other HTTP failures fall through to
                // return postListResponse, which still holds the earlier response.
                case 0:
                    message.what = 7;
                    activity.handler.sendMessage(message);
                    return null;
                default:
                    message.what = 0;
                    message.obj = "网络请求异常";
                    activity.handler.sendMessage(message);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After success this is the same response as fetched; after an IOException it is whatever
        // response the activity held before.
        return activity.postListResponse;
    }

    protected void showPosts(MyPostListResponse result) {
        // fetched is only set on success, so a refusal or failure leaves the old items in place;
        // the list is cleared and refilled in place, so the same object stays in postList.
        if (fetched != null) {
            activity.postList.clear();
            activity.postList.addAll(fetched.result.actions.items);
        }
        // Any non-null result, including one from a successful refresh, shows the toast; a refusal
        // or a timeout returns null and skips it.
        if (result != null) {
            AppUtils.showToast("已经是最新了!");
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected MyPostListResponse doInBackground(String... params) {
        return fetchPosts(params);
    }

    @Override
    protected void onPostExecute(MyPostListResponse result) {
        showPosts(result);
    }
}
