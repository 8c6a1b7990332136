package com.ixmevia.android.net;

/**
 * Result of an asynchronous request sent through {@link ApiClient2}; both methods are called on the
 * main thread.
 */
public interface ResponseCallback {

	/** A reply arrived (HTTP 200); body is its raw JSON, whatever its "code". */
	void onSuccess(String url, String body);

	/** No usable reply; message is text to show to the user. */
	void onFailure(String url, String message);
}
