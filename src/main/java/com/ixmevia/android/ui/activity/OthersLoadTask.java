/*
 * Background job that loads the first page of the target user's posts and stores postListResponse,
 * postList and total on the activity. It then posts one result code to OthersHandler: 2 for
 * success, 3 for refused, 6 for no network, 7 for a timeout and 0 for other failures.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.api.PostApi;
import com.ixmevia.android.bean.request.MyPostListRequest;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class OthersLoadTask implements Runnable {

    private Message message;

    final OthersActivity activity;

    OthersLoadTask(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            message = new Message();
            // The return still passes through finally, so code 6 is sent there.
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 6;
                return;
            }
            // A new PostApi is stored as postRepository; OthersLoadMoreTask and OthersRefreshTask
            // read this same field.
            activity.postRepository = new PostApi();
            new MyPostListRequest();
            HashMap params = MyPostListRequest.map;
            // last is removed from the shared map, which load-more and refresh also write, so this
            // first-page request does not carry an earlier last value.
            params.remove("last");
            params.put("page", "1");
            params.put("id", UserSession.getTargetUserId());
            params.put("cnt", "10");
            activity.postListResponse = (MyPostListResponse) activity.postRepository
                    .getPostList(params);
            if (activity.postListResponse.code.equals("0")) {
                // The list object from the response becomes postList itself, so later appends and
                // clears by the other tasks change that same list.
                activity.postList = activity.postListResponse.result.actions.items;
                activity.total = activity.postListResponse.result.actions.next;
                message.what = 2;
            } else {
                message.what = 3;
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            switch (e.getExceptionCode()) {
                case 0:
                    message.what = 7;
                    break;
                default:
                    message.what = 0;
                    message.obj = "网络请求异常";
                    break;
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Sending in finally means one message goes out on every path; after an IOException it
            // carries code 0 with no text in obj.
            activity.handler.sendMessage(message);
        }
    }
}
