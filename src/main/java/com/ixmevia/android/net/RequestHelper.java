/*
 * Fetches the client configuration from client/config, used for the version check, and returns it
 * typed; HTTP and I/O errors go to the caller.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.ClientConfigResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Client configuration (version check): client/config.
 */
public class RequestHelper {

	public ClientConfigResponse getClientConfig(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("client/config", params, ClientConfigResponse.class);
	}
}
