package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * The caller's fans: user/fans.
 */
public class UserApi {

	public MyFansResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/fans", params, MyFansResponse.class);
	}
}
