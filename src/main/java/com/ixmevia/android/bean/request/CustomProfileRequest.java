/*
 * Builds the custom-profile parameter map, with bg and avatar set empty until the caller fills
 * them.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 设置用户自定义提交信息
 */
public class CustomProfileRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public CustomProfileRequest() {
		super(map);
		map.put("bg", "");// 背景，sina/url
		map.put("avatar", "");// 头像，sina/url
	}
}
