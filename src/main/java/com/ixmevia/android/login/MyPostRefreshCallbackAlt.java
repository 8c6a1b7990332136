/*
 * Handles the reply to a pull-to-refresh of the user's posts. After Gson parsing, a non-zero code
 * goes to onFailure; otherwise the next cursor is stored and the reply's items replace
 * owner.posts. Unlike MyPostRefreshCallback, it needs the post adapter to exist already and does
 * not touch the header or the adapter's image data. Each outcome refreshes the adapter and sends
 * SUCCESS or ERROR to owner.loadingHandler.
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.utils.AppUtils;

class MyPostRefreshCallbackAlt implements com.ixmevia.android.net.ResponseCallback {

    final MyProfileFragment owner;

    MyPostRefreshCallbackAlt(MyProfileFragment owner){
        this.owner=owner;
    }

    // 刷新后的回调函数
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
        owner.posts.clear();
        owner.posts.addAll(nextResponse.result.actions.items);
        // An empty reply shows the empty-list text without a toast, while a non-empty one shows
        // the toast and hides that text.
        if (owner.posts.size() == 0) {
            owner.emptyText.setVisibility(View.VISIBLE);
        }
        else {
            AppUtils.showToast("已经是最新了!");
            owner.emptyText.setVisibility(View.GONE);
        }
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.SUCCESS;
        owner.loadingHandler.sendMessage(msg);
    }

    // 刷新失败的回调函数
    @Override
    public void onFailure(String tag, String error) {
        // Unlike the load-more failure path, no page counter changes here.
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        msg.setData(bundle);
        owner.loadingHandler.sendMessage(msg);
    }

}
