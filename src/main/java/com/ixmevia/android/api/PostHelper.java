package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Users the caller follows: user/following.
 */
public class PostHelper {

	public PeopleAttentionResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/following", params, PeopleAttentionResponse.class);
	}
}
