/*
 * Submits a password change to user/changePwd and returns the typed reply; HTTP and I/O errors
 * reach the caller unchanged.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.ChangePasswordResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Change of the password: user/changePwd.
 */
public class PasswordRequest {

	public ChangePasswordResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/changePwd", params, ChangePasswordResponse.class);
	}
}
