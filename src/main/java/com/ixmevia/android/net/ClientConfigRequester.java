package com.ixmevia.android.net;

/**
 * URL of client/config.
 */
public class ClientConfigRequester {

	/** Full URL of client/config. */
	public String getSign() {
		// Only builds the URL; RequestHelper sends the client/config request itself.
		return ApiClient2.url("client/config");
	}
}
