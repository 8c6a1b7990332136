package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.LoginOutResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Logout: user/logout.
 */
public class UserInfoService {

	public LoginOutResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/logout", params, LoginOutResponse.class);
	}
}
