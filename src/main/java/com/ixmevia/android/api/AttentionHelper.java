package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Follow or unfollow a user: user/subscribe.
 */
public class AttentionHelper {

	public SubscribeUserResponse subscribeUser(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/subscribe", params, SubscribeUserResponse.class);
	}
}
