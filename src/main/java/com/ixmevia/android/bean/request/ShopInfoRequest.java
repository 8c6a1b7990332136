/*
 * Shop-info request whose map holds only the base entries; the id field is not placed in it.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 获取商铺信息
 */
public class ShopInfoRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public String id;

	public ShopInfoRequest() {
		super(map);
	}
}
