/*
 * Logout request map that sends just the base session, user and client entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 退出登陆
 */
public class LoginOutRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public LoginOutRequest() {
		super(map);
	}
}
