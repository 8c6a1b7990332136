package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Blocking login: user/login.
 */
public class LoginApi {

	public LoginResponse login(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/login", params, LoginResponse.class);
	}
}
