/*
 * Requests the brands the caller follows from brand/following in one synchronous call and returns
 * the typed reply. HTTP and I/O errors go to the caller.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Brands the caller follows: brand/following.
 */
public class BrandPresenter {

	public BrandAttentionResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("brand/following", params, BrandAttentionResponse.class);
	}
}
