/*
 * Handles the reply to a request for the next page of the user's posts. Gson parses the JSON, and
 * a non-zero code is sent to onFailure. A good reply stores the next cursor and appends its items
 * to owner.posts. Both outcomes refresh the post adapter and send SUCCESS or ERROR to
 * owner.loadingHandler, with the error text carried in the message bundle under "error".
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;

class MyPostLoadMoreCallback implements com.ixmevia.android.net.ResponseCallback {

    final MyProfileFragment owner;

    MyPostLoadMoreCallback(MyProfileFragment owner){
        this.owner=owner;
    }

    // 加载更多后的回调函数
    @Override
    public void onSuccess(String tag, String content) {
        Gson gson = new Gson();
        MyPostListResponse nextResponse = gson.fromJson(content,
                MyPostListResponse.class);
        // A refusal carries no result and is handled as a failure with its text.
        if (!nextResponse.code.equals("0")) {
            onFailure(tag, nextResponse.msg);
            return;
        }
        owner.nextCursor = nextResponse.result.actions.next;
        // An empty page still updates nextCursor and is reported as SUCCESS, with a toast in place
        // of new rows.
        if (nextResponse.result.actions.items.size() == 0) {
            AppUtils.showToast("没有更多的数据了!");
        }
        else {
            owner.posts.addAll(nextResponse.result.actions.items);
        }
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.SUCCESS;
        owner.loadingHandler.sendMessage(msg);
    }

    // 加载失败的回调函数
    @Override
    public void onFailure(String tag, String error) {
        // Decrements owner.pageIndex, so a caller that raised it before sending gets the old value
        // back. Refusals passed on from onSuccess also go through this step.
        owner.pageIndex--;
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        msg.setData(bundle);
        owner.loadingHandler.sendMessage(msg);
    }

}
