/*
 * Holds a city-list parameter map that carries only the base session and client entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 城市列表
 */
public class CityListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public CityListRequest() {
		super(map);
	}
}
