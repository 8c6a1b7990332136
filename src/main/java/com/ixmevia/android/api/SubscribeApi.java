package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.MallSubscribeListResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Malls the caller follows: mall/following.
 */
public class SubscribeApi {

	public MallSubscribeListResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("mall/following", params, MallSubscribeListResponse.class);
	}
}
