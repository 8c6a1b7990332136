package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.PostInfoResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One post with a page of its comments: post/info. The last reply for each post is kept in memory,
 * so the screen can show it before (or without) a fresh load.
 */
public class PostDataLoader {

	/** Last successful reply per post id. */
	private static final Map<String, PostInfoResponse> cache = new HashMap<String, PostInfoResponse>();

	public PostInfoResponse fetchRemote(Map<String, String> params) throws HttpException, IOException {
		// Blocks until the reply arrives. A transport failure propagates and leaves the cache as
		// it was.
		PostInfoResponse response = ApiClient2.call("post/info", params, PostInfoResponse.class);
		// Only replies with code "0" are kept, so an error reply never replaces an earlier good
		// one.
		if ("0".equals(response.code)) {
			synchronized (cache) {
				// Keyed by the "id" parameter; a later good reply for the same post replaces the
				// old one. Entries are never removed.
				cache.put(params.get("id"), response);
			}
		}
		return response;
	}

	/** The kept reply for the post named by "id", or null. */
	public PostInfoResponse fetchCached(Map<String, String> params) {
		// Same lock as fetchRemote, which may run on another thread.
		synchronized (cache) {
			return cache.get(params.get("id"));
		}
	}
}
