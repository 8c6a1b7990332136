/*
 * Sends a like toggle for the adapter's current post on a background thread and reports the result
 * to the adapter's PostHandler as a message code. The codes are 5 when the server returns liked Y,
 * 6 for any other liked value, 1 for a nonzero response code, 4 for an HTTP exception with code 0,
 * and 0 with a text for other HTTP errors or I/O errors.
 */
package com.ixmevia.android.adapter;

import android.os.AsyncTask;
import android.os.Message;

import com.ixmevia.android.bean.request.PostLikeRequest;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;
import java.util.HashMap;

class LikeTask extends  AsyncTask<Void, Void, Void>{ 
	final PostItemClickListener listener;
	LikeTask(PostItemClickListener listener) {
		this.listener = listener;
	}
	@Override
	protected Void doInBackground(Void... params) {
		   Message m=new Message();
           try {
        	   new PostLikeRequest();
				// The parameter map is a static field of PostLikeRequest, so each run writes its
				// post and user keys into the same shared map.
				HashMap<String,String> mParams=PostLikeRequest.map;
        	   mParams.put("post", listener.adapter.post.id);
        	   mParams.put("user",UserSession.getUserId());	        	   
        	   // The response is stored on the adapter because PostHandler reads its msg field
        	   // when handling code 1.
        	   listener.adapter.likeResponse = (PostLikeResponse) listener.adapter.likeService.send(mParams);   					   
        	   if(listener.adapter.likeResponse.code.equals("0")){
					if(listener.adapter.likeResponse.result.liked.equals("Y")) {
        		   m.obj=listener.holder;
        		   m.what=5;
        		   listener.adapter.postHandler.sendMessage(m);
					} else {
						m.obj=listener.holder;
						m.what=6;
						listener.adapter.postHandler.sendMessage(m);
					}
        	   } else {
        		   m.what=1;
        		   listener.adapter.postHandler.sendMessage(m);
        	   }
           } catch (com.lidroid.xutils.exception.HttpException e) {
               if (e.getExceptionCode() == 0) {
               	m.what=4;
               	listener.adapter.postHandler.sendMessage(m);
               } else {
               	m.what=0;
               	m.obj="\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38";
               	listener.adapter.postHandler.sendMessage(m);
               }
               e.printStackTrace();
           } catch (IOException e) {
           	m.what=0;
           	m.obj="\u78c1\u76d8\u8bfb\u5199\u5f02\u5e38";
           	listener.adapter.postHandler.sendMessage(m);
               e.printStackTrace();
           }
           return null;   
		
	}
	@Override
	protected void onPostExecute(Void result) {			
		
	}
}
