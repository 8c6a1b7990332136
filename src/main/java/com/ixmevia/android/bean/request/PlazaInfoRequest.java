/*
 * Request whose map holds only the base entries, with no id key preset for the caller.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 获取单个购物中心信息
 */
public class PlazaInfoRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PlazaInfoRequest() {
		super(map);
	}
}
