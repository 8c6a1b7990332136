package com.ixmevia.android.service;

import com.ixmevia.android.bean.response.ShopListResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Shops of a brand: shop/list.
 */
public class ShopListService {

	public ShopListResponse fetch(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("shop/list", params, ShopListResponse.class);
	}
}
