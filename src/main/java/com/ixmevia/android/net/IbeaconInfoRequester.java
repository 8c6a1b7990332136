package com.ixmevia.android.net;

/**
 * URL of beacon/info (content of a sensed beacon).
 */
public class IbeaconInfoRequester {

	/** Full URL of beacon/info. */
	public String getSign() {
		// Only the URL is built; despite the name, nothing is signed or sent.
		return ApiClient2.url("beacon/info");
	}
}
