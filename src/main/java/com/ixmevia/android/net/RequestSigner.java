package com.ixmevia.android.net;

/**
 * URL of mall/list.
 */
public class RequestSigner {

	/** Full URL of mall/list. */
	public String getUrl() {
		// Despite the class name, this only builds the mall/list URL; nothing is signed.
		return ApiClient2.url("mall/list");
	}
}
