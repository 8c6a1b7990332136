/*
 * Fetches the next page of followed people off the main thread, then appends it on the main
 * thread. doInBackground delegates to loadMoreInBackground, which checks hasMore, raises page and
 * sends it with the last user's id. onPostExecute delegates to onLoadMoreDone, which appends any
 * stored items and ends the refresh state. Server failures are reported to the fragment's handler
 * as message 0 or 2.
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

class PeopleLoadMoreTask extends AsyncTask<Void, Void, Void> {
	
	final PeopleAttentionFragment fragment;

	/**
	 * Set only when a page came back with items, so users is appended only by onLoadMoreDone on
	 * the main thread.
	 */
	private PeopleAttentionResponse loaded;

	PeopleLoadMoreTask(PeopleAttentionFragment fragment) {
		this.fragment = fragment;
	}

	protected Void loadMoreInBackground(Void... params) {
		Message msg = new Message();
    	// hasMore 0 means the last reply had no further pages, so no request is sent.
    	if(fragment.hasMore == 0) {
        	AppUtils.showToast("没有更多的数据了!");
        }else{
    		// page goes up before the call and is rolled back on failure.
    		fragment.page ++;
        	PeopleAttentionRequest request = new PeopleAttentionRequest();
        	HashMap<String,String> map = request.map;
        	map.put("page", String.valueOf(fragment.page));
    
        	// The last user's id goes as "last" only when the list has entries.
        	if(fragment.users.size() > 0 ){
        		map.put("last", fragment.users.get(fragment.users.size()-1).userId);
        	}
        	try{
        		fragment.response = (PeopleAttentionResponse) fragment.presenter.request(map);
        		// hasMore is updated even when the page is empty.
        		fragment.hasMore = fragment.response.result.next;
        		if(fragment.response.result.items.size() == 0){	 	
    	        	AppUtils.showToast("没有更多的数据了!");
            	}else{
            		loaded = fragment.response;
            	}
        	}catch(HttpException exception) {
        		fragment.page--;
        		// Exception code 0 sends message 2, which the handler ignores. Any other code
        		// sends message 0 with text that the handler shows in a dialog.
        		if (exception.getExceptionCode() == 0) {
        			msg.what = 2;
        			fragment.handler.sendMessage(msg);
        		} else {
        			msg.what = 0;
        			msg.obj = "网络请求异常";
        			fragment.handler.sendMessage(msg);
        		}
        	}catch (IOException e) {
    			// An I/O failure rolls the page back but sends no message.
    			fragment.page--;
    			e.printStackTrace();
    		}
        }
		
		return null;
	}

	protected void onLoadMoreDone(Void result) {
		if (loaded != null) {
			fragment.users.addAll(loaded.result.items);
		}
		// Runs whether or not anything loaded, so the refresh indicator always ends.
		fragment.adapter.notifyDataSetChanged();
    	fragment.refreshList.onRefreshComplete();
	}

	protected Void doInBackground(Void... params) {
		return loadMoreInBackground(params);
	}

	protected void onPostExecute(Void result) {
		onLoadMoreDone(result);
	}
}
