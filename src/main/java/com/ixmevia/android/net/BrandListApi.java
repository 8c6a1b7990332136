/*
 * Wraps two brand endpoints, brand/list and brand/search, as synchronous calls that return the
 * parsed reply. HTTP and I/O failures go up to the caller.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.BrandListSearchResponse;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Brands of a category (brand/list) and brand search (brand/search).
 */
public class BrandListApi {

	public GetBrandListResponse getBrandList(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("brand/list", params, GetBrandListResponse.class);
	}

	/**
	 * Searches brands; the reply type differs from brand/list.
	 */
	public BrandListSearchResponse request(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("brand/search", params, BrandListSearchResponse.class);
	}
}
