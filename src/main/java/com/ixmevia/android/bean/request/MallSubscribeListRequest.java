/*
 * Builds the subscription-list parameter map, paging from page "0" with cnt "10" on top of the
 * base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 推荐品牌订阅接口
 */
public class MallSubscribeListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public MallSubscribeListRequest() {
		super(map);
		map.put("page", "0");
		map.put("cnt", "10");
	}
}
