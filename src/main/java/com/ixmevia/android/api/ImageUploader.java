package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.CustomProfileResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Custom avatar or background upload: user/customProfile. The local paths under "avatarimage" and
 * "bgimage" are sent as files.
 */
public class ImageUploader {

	public CustomProfileResponse upload(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/customProfile", params, new String[] {"avatarimage", "bgimage"},
				CustomProfileResponse.class);
	}
}
