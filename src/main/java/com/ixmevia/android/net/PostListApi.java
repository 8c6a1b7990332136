package com.ixmevia.android.net;

/**
 * URL of post/list (the post feed).
 */
public class PostListApi {

	/** Full URL of post/list. */
	public String getSign() {
		// Only the URL is built; despite the name, nothing is signed or sent.
		return ApiClient2.url("post/list");
	}
}
