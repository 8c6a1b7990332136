/*
 * Mall-subscribe request whose map holds just the base session, user and client entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 订阅购物中心
 */
public class SubscribeMallRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public SubscribeMallRequest() {
		super(map);
	}
}
