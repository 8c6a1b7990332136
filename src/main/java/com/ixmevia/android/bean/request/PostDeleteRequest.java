/*
 * Builds the post-delete parameter map, with an empty id entry for the caller to set.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 删除帖子
 */
public class PostDeleteRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PostDeleteRequest() {
		super(map);
		map.put("id", "");// 删除id
	}
}
