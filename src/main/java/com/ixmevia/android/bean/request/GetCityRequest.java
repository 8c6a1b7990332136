/*
 * City-list request whose map carries only the base session, user and client entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 城市列表
 */
public class GetCityRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public GetCityRequest() {
		super(map);
	}
}
