/*
 * In the background, sends a like request for the activity's post for the session user. It then
 * posts a code to the activity's handler: 9 or 10 on success, or 14 with text in obj on failure.
 * The response is stored on the activity before any message is sent, so the handler can read it.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.PostLikeRequest;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.HashMap;

class LikePostTask extends AsyncTask<Void, Void, Void>{

    final LikePostClickListener owner;

    LikePostTask(LikePostClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Message msg = new Message();
        try {
            new PostLikeRequest();
            // map is a static field, so these puts change the single map that later uses of
            // PostLikeRequest.map also see.
            HashMap extraMap = PostLikeRequest.map;
            extraMap.put("post",owner.activity.postId);
            extraMap.put("user", UserSession.getUserId());
            owner.activity.likeResponse = (PostLikeResponse )owner.activity.commentSender.send(extraMap);
            if (owner.activity.likeResponse.code.equals("0")) {
                // liked "Y" sends message 9 and anything else sends 10. A non-zero code sends 14 with
                // the server's text.
                if (owner.activity.likeResponse.result.liked.equals("Y")) {
                    msg.what = 9;
                    owner.activity.handler.sendMessage(msg);
                } else {
                    msg.what = 10;
                    owner.activity.handler.sendMessage(msg);
                }
            } else {
                // A non-zero code logs the server's text and forwards that same text in obj.
                LogUtil.error("点赞失败："+ owner.activity.likeResponse.msg);
                msg.what = 14;
                msg.obj = owner.activity.likeResponse.msg;
                owner.activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Any exception ends here, including one thrown by a null response or result. It posts
            // 14 with a fixed network-error text.
            LogUtil.error("访问数据失败!");
            e.printStackTrace();
            msg.what = 14;
            msg.obj = "网络请求异常";
            owner.activity.handler.sendMessage(msg);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
