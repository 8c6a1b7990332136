/*
 * Request whose map carries only the entries BaseRequest puts in, with no keys of its own.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 推荐品牌
 */
public class MallLikeRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public MallLikeRequest() {
		super(map);
	}
}
