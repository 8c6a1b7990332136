/*
 * Builds the post-detail parameter map with an empty id, plus paging at page "1" and cnt "10".
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 根据帖子ID获取详细信息
 */
public class PostInfoRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public PostInfoRequest() {
		super(map);
		map.put("id", "");// 帖子id
		map.put("page", "1");
		map.put("cnt", "10");
	}
}
