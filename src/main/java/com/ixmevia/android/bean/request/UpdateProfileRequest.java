/*
 * Builds the profile-update parameter map, with avatar, nick, sex, vibrate and pdisturb all
 * starting empty for the caller to set.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 更新用户信息
 */
public class UpdateProfileRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public UpdateProfileRequest() {
		super(map);
		map.put("avatar", "");// 头像地址，http/lock/sina/url
		map.put("nick", "");// 昵称
		map.put("sex", "");// 性别，男1女0
		map.put("vibrate", "");// 是否允许震动提醒
		map.put("pdisturb", "");// 是否允许帖子通知
	}
}
