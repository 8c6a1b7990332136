/*
 * Reloads the first page of followed people off the main thread and swaps it in on the main
 * thread. doInBackground delegates to refreshInBackground, which resets page to 1 and sends an
 * empty "last". onPostExecute delegates to onRefreshDone, which replaces users when a reply
 * arrived, may show a toast, and ends the refresh state.
 */
package com.ixmevia.android.nearby;

import android.os.AsyncTask;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.ixmevia.android.bean.request.PeopleAttentionRequest;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

class PeopleRefreshTask extends AsyncTask<String, Integer, PeopleAttentionResponse> {
	
	final PeopleAttentionFragment fragment;
	private PeopleAttentionResponse fresh;

	PeopleRefreshTask(PeopleAttentionFragment fragment) {
		this.fragment = fragment;
	}

	protected PeopleAttentionResponse refreshInBackground(String... params) {
		Message msg = new Message();
		fragment.page = 1;
    	PeopleAttentionRequest request = new PeopleAttentionRequest();
    	HashMap<String,String> map = request.map;
    	map.put("page", String.valueOf(fragment.page)); 
    	// An empty "last" asks for the list from its start.
    	map.put("last","");
    	try{
    		 fragment.response = (PeopleAttentionResponse) fragment.presenter.request(map);
    		 fragment.hasMore = fragment.response.result.next;
    		 // fresh is set even for an empty page, so the old list is still cleared.
    		 fresh = fragment.response;
    		 // An empty first page sends message 4, which shows the not-following notice.
    		 if(fragment.response.result.items.size() == 0){
    			 msg.what = 4;
    			 fragment.handler.sendMessage(msg);
    		 }
    	}catch(HttpException exception) {
    		// Code 0 returns null at once, so onRefreshDone shows no toast.
    		if (exception.getExceptionCode() == 0) {
    			msg.what = 2;
    			fragment.handler.sendMessage(msg);
    			return null;
    		} else {
    			msg.what = 0;
    			msg.obj = "网络请求异常";
    			fragment.handler.sendMessage(msg);
    		}
    	}catch (IOException e) {
			e.printStackTrace();
		}
    	// Other failures also reach this line and return whatever fragment.response holds, which
    	// may come from an earlier request.
    	return fragment.response;

	}
	/**
	 * Runs on the main thread. users is refilled in place, so the adapter built on it sees the new
	 * rows.
	 */
	protected void onRefreshDone(PeopleAttentionResponse result) {
		if(fresh != null){
			fragment.users.clear();
			fragment.users.addAll(fresh.result.items);
		}
		if(result != null){
			AppUtils.showToast("已经是最新了!");
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshList.onRefreshComplete();

	}

	protected PeopleAttentionResponse doInBackground(String... params) {
		return refreshInBackground(params);
	}

	protected void onPostExecute(PeopleAttentionResponse result) {
		onRefreshDone(result);
	}
    
	
			
}
