package com.ixmevia.android.service;

import com.ixmevia.android.bean.response.ShopInfoResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * One shop: shop/info.
 */
public class ShopInfoService {

	public ShopInfoResponse fetch(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("shop/info", params, ShopInfoResponse.class);
	}
}
