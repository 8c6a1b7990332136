/*
 * Builds the plaza-list parameter map with the saved longitude and latitude, read once when the
 * instance is built, and no paging keys.
 */
package com.ixmevia.android.bean.request;

import com.ixmevia.android.utils.SystemInfo;

import java.util.HashMap;

/**
 * 获取购物中心列表
 */
public class PlazaListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PlazaListRequest() {
		super(map);
		map.put("lng", SystemInfo.getSavedLongitude());// 经度
		map.put("lat", SystemInfo.getSavedLatitude());// 纬度
	}
}
