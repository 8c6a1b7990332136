/*
 * Builds a parameter map with a single empty content entry added to the base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class OptionRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public OptionRequest() {
		super(map);
		map.put("content", "");
	}

}
