/*
 * Builds the post-list parameter map for one id, with id, page and cnt all starting empty.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class MyPostListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public MyPostListRequest() {
		super(map);
		map.put("id","");
		map.put("page", "");
		map.put("cnt", "");
	}
}
