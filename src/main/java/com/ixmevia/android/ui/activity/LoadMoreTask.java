/*
 * Fetches the next page of comments in the background and appends it to the list when it is not
 * empty. doInBackground raises pageNumber and sends page, id and the id of the last loaded item as
 * "last". It keeps the response in fetched only if that response has items. onPostExecute then
 * appends them, refreshes the adapter, and always ends the list's loading state.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.bean.request.PostInfoRequest;
import com.ixmevia.android.bean.response.PostInfoResponse;
import com.ixmevia.android.bean.response.PostInfoResponse.Post;
import com.ixmevia.android.utils.AppUtils;

class LoadMoreTask extends AsyncTask<Void, Void, Void> {
	final CommentActivity activity;
	private PostInfoResponse fetched;
	LoadMoreTask(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// The page number advances before the request and goes back if the request fails.
		activity.pageNumber++;
		new PostInfoRequest();
		PostInfoRequest.map.put("page", String.valueOf(activity.pageNumber));
		PostInfoRequest.map.put("id", String.valueOf(activity.postId));
		// With items loaded, for example page 1 ending in item id 57, the request asks for page 2
		// with last set to 57; an empty list puts no last entry.
		if (activity.commentItems.size()>0){
			PostInfoRequest.map.put("last", ((Post) activity.commentItems.get(activity.commentItems.size()-1)).id);
		}
		
        try {
        	activity.postInfo=(PostInfoResponse)activity.dataLoader.fetchRemote(PostInfoRequest.map);
        	// An empty page leaves fetched null, so nothing is appended and pageNumber stays
        	// advanced, for example at 3.
        	if (activity.postInfo.result.comments.items.size()==0){
        		AppUtils.showToast("没有更多的数据了!");
        	}else{
        		fetched=activity.postInfo;
        	}
        } catch (Exception e) {
        	activity.pageNumber--;
        	AppUtils.showToast("没有更多的数据了!");
        	e.printStackTrace();
        }
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadMoreDone(result);
	}

	/**
	 * This runs on the UI thread through onPostExecute, so changing commentItems and notifying the
	 * adapter happen together on the thread that owns the list view.
	 */
	protected void onLoadMoreDone(Void result) {
		if (fetched != null) {
			activity.commentItems.addAll(fetched.result.comments.items);
			activity.commentAdapter.notifyDataSetChanged();
		}
		activity.listView.finishLoading();
	}
}
