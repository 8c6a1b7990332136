package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Verification codes: user/getCode.
 */
public class CodeHelper {

	public GetCodeResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/getCode", params, GetCodeResponse.class);
	}
}
