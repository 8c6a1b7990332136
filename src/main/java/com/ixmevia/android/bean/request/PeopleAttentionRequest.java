/*
 * Builds the people-attention list parameter map, defaulting to page "1" with cnt "10".
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class PeopleAttentionRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PeopleAttentionRequest() {
		super(map);
		map.put("page", "1");
		map.put("cnt", "10");
	}
}
