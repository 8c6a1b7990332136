package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.SubscribeMallResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Follow or unfollow a mall: mall/subscribe.
 */
public class ApiClient {

	public SubscribeMallResponse subscribeMall(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("mall/subscribe", params, SubscribeMallResponse.class);
	}
}
