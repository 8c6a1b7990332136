/*
 * Builds the beacon-info parameter map, adding an empty bid entry to the base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 获取ibeacon
 */
public class IbeaconInfoRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public IbeaconInfoRequest() {
		super(map);
		map.put("bid", "");
	}
}
