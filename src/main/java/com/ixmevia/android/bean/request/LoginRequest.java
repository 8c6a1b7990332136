/*
 * Builds the login parameter map, adding empty username and pwd entries after the base session
 * entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 用户登陆请求
 */
public class LoginRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public LoginRequest() {
		super(map);
		map.put("username", "");// 注册时的帐号
		map.put("pwd", "");// 密码
	}

}
