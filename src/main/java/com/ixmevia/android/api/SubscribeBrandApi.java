package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.SubscribeBrandResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Follow or unfollow a brand: brand/subscribe.
 */
public class SubscribeBrandApi {

	public SubscribeBrandResponse submit(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("brand/subscribe", params, SubscribeBrandResponse.class);
	}
}
