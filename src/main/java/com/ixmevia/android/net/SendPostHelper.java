package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.SendPostResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Sending a post: post/send (multipart; the local image path under "img" is sent as a file).
 */
public class SendPostHelper {

	/** Full URL of post/send. */
	public String getUrl() {
		// Same endpoint as post(); this only builds the URL.
		return ApiClient2.url("post/send");
	}

	public SendPostResponse post(Map<String, String> params) throws HttpException, IOException {
		// Only the "img" entry goes as a file part, so its value must be a local path.
		return ApiClient2.call("post/send", params, new String[] {"img"}, SendPostResponse.class);
	}
}
