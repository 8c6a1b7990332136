/*
 * Builds the brand-list parameter map with the saved coordinates and paging that starts at page
 * "0" with cnt "10".
 */
package com.ixmevia.android.bean.request;

import com.ixmevia.android.utils.SystemInfo;

import java.util.HashMap;

/**
 * 获取品牌列表
 *
 */
public class GetBrandListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public GetBrandListRequest() {
		super(map);
		map.put("lng", SystemInfo.getSavedLongitude());// 经度
		map.put("lat", SystemInfo.getSavedLatitude());// 纬度
		// Paging starts at "0" here, while BrandAttentionRequest and PostListRequest start at "1".
		map.put("page", "0");
		map.put("cnt", "10");
	}
}
