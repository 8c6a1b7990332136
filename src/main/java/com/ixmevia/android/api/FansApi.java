package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Nearby users: user/nearby.
 */
public class FansApi {

	public NearbyUsersResponse getNearbyUsers(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/nearby", params, NearbyUsersResponse.class);
	}
}
