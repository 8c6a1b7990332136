/*
 * Deletes a post through post/delete and returns the typed reply; HTTP and I/O failures are thrown
 * to the caller.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.PostDeleteResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Delete a post: post/delete.
 */
public class PostDeleteApi {

	public PostDeleteResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("post/delete", params, PostDeleteResponse.class);
	}
}
