/*
 * Submits a change of login mobile to user/changeMobile and returns the typed reply; HTTP and I/O
 * errors reach the caller unchanged.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.MobileResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Change of the login mobile: user/changeMobile.
 */
public class MobileRequester {

	public MobileResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/changeMobile", params, MobileResponse.class);
	}
}
