package com.ixmevia.android.engine;

import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * One mall with its floors, categories and shops: mall/info.
 */
public class PlazaManager {

	public PlazaInfoResponse getPlazaInfo(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("mall/info", params, PlazaInfoResponse.class);
	}
}
