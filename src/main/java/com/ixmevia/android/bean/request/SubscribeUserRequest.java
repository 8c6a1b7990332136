/*
 * Builds the user-subscribe parameter map, with an empty id entry added to the base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 用户订阅
 */
public class SubscribeUserRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public SubscribeUserRequest() {
		super(map);
		map.put("id", "");
	}
}
