package com.ixmevia.android.api;

import com.ixmevia.android.net.ApiClient2;

/**
 * URL of city/list.
 */
public class TokenGenerator {

	/** Full URL of city/list. */
	public String generate() {
		return ApiClient2.url("city/list");
	}
}
