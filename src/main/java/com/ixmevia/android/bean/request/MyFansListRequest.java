/*
 * Builds the fans-list parameter map, with paging set to page "1" and cnt "10" by default.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 我的粉丝列表
 */
public class MyFansListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public MyFansListRequest() {
		super(map);
		map.put("page", "1");
		map.put("cnt", "10");
	}
}
