/*
 * Asks city/locate for the city matching the given parameters and returns the reply as
 * GetCityResponse; failures are thrown.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.GetCityResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * The city nearest a position: city/locate.
 */
public class CityInfoApi {

	public GetCityResponse getCity(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("city/locate", params, GetCityResponse.class);
	}
}
