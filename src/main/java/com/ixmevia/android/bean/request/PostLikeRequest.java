/*
 * Builds the like request map, presetting post to "1" and user to "10" rather than leaving them
 * empty.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 添加赞
 */
public class PostLikeRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PostLikeRequest() {
		super(map);
		map.put("post", "1");// string，帖子ID
		map.put("user", "10");// string，用户ID
	}
}
