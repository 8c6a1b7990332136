package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.FindPwdResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Password reset with a verification code: user/findPwd.
 */
public class ResetPwdHelper {

	public FindPwdResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/findPwd", params, FindPwdResponse.class);
	}
}
