package com.ixmevia.android.engine;

import com.ixmevia.android.bean.response.RegisterResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Registration with a verification code: user/register.
 */
public class SmsManager {

	public RegisterResponse register(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/register", params, RegisterResponse.class);
	}
}
