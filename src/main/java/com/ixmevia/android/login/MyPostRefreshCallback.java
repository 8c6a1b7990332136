/*
 * Handles the reply to the first load of the user's posts. The parsed MyPostListResponse is kept
 * in owner.response, its items replace owner.posts, and its avatar, cAvatar and nick go to the
 * post adapter, which is created here if the fragment has none yet. It then shows or hides the
 * empty text, refreshes the header and sends SUCCESS to owner.loadingHandler. A non-zero code goes
 * to onFailure, which sends ERROR with the text under "error".
 */
package com.ixmevia.android.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.ixmevia.android.adapter.PostListAdapter;
import com.ixmevia.android.bean.response.MyPostListResponse;

class MyPostRefreshCallback implements com.ixmevia.android.net.ResponseCallback {

    final MyProfileFragment owner;

    MyPostRefreshCallback(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void onSuccess(String tag, String content) {
        Gson gson = new Gson();
        owner.response = gson.fromJson(content, MyPostListResponse.class);
        // A refusal carries no result and is handled as a failure with its text.
        if (!owner.response.code.equals("0")) {
            onFailure(tag, owner.response.msg);
            return;
        }
        owner.nextCursor = owner.response.result.actions.next;
        owner.posts.clear();
        owner.posts.addAll(owner.response.result.actions.items);
        // The adapter is built once, over the same owner.posts list, and later replies reuse it.
        if (owner.postAdapter == null)
            owner.postAdapter = new PostListAdapter(owner.posts);
        if (owner.response.result.cAvatar != null)
            owner.postAdapter.setImageInfo(owner.response.result.avatar, owner.response.result.cAvatar);
        else owner.postAdapter.setImageInfo(owner.response.result.avatar, null);
        owner.postAdapter.setKeyword(owner.response.result.nick);
        if (owner.posts.size() == 0) owner.emptyText.setVisibility(View.VISIBLE);
        else owner.emptyText.setVisibility(View.GONE);
        // updateHeader runs after owner.response has been replaced, so it sees this reply.
        owner.updateHeader();
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.SUCCESS;
        owner.loadingHandler.sendMessage(msg);
    }

    @Override
    public void onFailure(String tag, String error) {
        // The adapter is refreshed on failure too, while owner.posts keeps its previous contents.
        owner.postAdapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.obj = com.ixmevia.android.fragment.DialogPagerState.ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        msg.setData(bundle);
        owner.loadingHandler.sendMessage(msg);
    }
}
