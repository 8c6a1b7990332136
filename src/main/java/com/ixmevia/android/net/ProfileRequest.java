/*
 * Sends profile changes such as nick, sex, avatar or alerts to user/updateProfile and returns the
 * typed reply; network errors are thrown.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Profile settings (nick, sex, avatar, alerts): user/updateProfile.
 */
public class ProfileRequest {

	public UpdateProfileResponse updateProfile(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/updateProfile", params, UpdateProfileResponse.class);
	}
}
