package com.ixmevia.android.net;

/**
 * URL of brand/categories.
 */
public class LoadBaseApi {

	/** Full URL of brand/categories. */
	public String getUrl() {
		// Only the URL is built; no request is sent here.
		return ApiClient2.url("brand/categories");
	}
}
