package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.LoginResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Login: the URL of user/login and the blocking login.
 */
public class ApiRequester {

	/** Full URL of user/login. */
	public String getSign() {
		// Only the URL is built here; despite the name, nothing is signed or sent.
		return ApiClient2.url("user/login");
	}

	/**
	 * Blocks until the reply arrives, so call it off the main thread. A reply with a non-"0" code
	 * is returned, not thrown.
	 */
	public LoginResponse login(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/login", params, LoginResponse.class);
	}
}
