/*
 * Builds the nearby-users parameter map with page and cnt left empty, unlike the lists with
 * numeric defaults.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 附近用户
 */
public class NearbyUsersRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public NearbyUsersRequest() {
		super(map);
		map.put("page", "");
		map.put("cnt", "");
	}
}
