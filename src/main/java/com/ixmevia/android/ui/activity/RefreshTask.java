/*
 * Reloads page 1 of the post's comments in the background and replaces the list. doInBackground
 * resets pageNumber to 1 and sets "last" to an empty string. onPostExecute then shows a toast,
 * swaps commentItems for the fetched items when the fetch succeeded, refreshes the adapter and
 * ends the list's loading state.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.bean.request.PostInfoRequest;
import com.ixmevia.android.bean.response.PostInfoResponse;
import com.ixmevia.android.utils.AppUtils;

import java.util.HashMap;

class RefreshTask extends AsyncTask<String, Void, Void> {
	final CommentActivity activity;
	private PostInfoResponse fetched;
	RefreshTask(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	protected Void doInBackground(String... param) {
		// After this reset, a later LoadMoreTask raises the page to 2.
		activity.pageNumber=1;
		new PostInfoRequest();
		HashMap map=PostInfoRequest.map;
		map.put("page", "1");
		map.put("id", String.valueOf(activity.postId));
		map.put("last", "");
        try {
        	activity.postInfo=(PostInfoResponse)activity.dataLoader.fetchRemote(map);
        	// The list is replaced on the UI thread only after fetchRemote returns, so a failed
        	// fetch keeps the old items.
        	fetched=activity.postInfo;
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onRefreshDone(result);
	}

	protected void onRefreshDone(Void result) {
    	// The toast appears whether or not the fetch succeeded, and the adapter is notified in
    	// both cases.
    	AppUtils.showToast("已经是最新了!");
    	if (fetched != null) {
    		activity.commentItems.clear();
    		activity.commentItems.addAll(fetched.result.comments.items);
    	}
    	activity.commentAdapter.notifyDataSetChanged();
		activity.listView.finishLoading();
	}

}
