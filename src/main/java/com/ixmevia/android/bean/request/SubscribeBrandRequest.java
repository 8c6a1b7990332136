/*
 * Brand-subscribe request whose map carries only the entries BaseRequest adds.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 订阅品牌
 */
public class SubscribeBrandRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public SubscribeBrandRequest() {
		super(map);
	}
}
