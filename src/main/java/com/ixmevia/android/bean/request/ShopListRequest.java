/*
 * Shop-list request whose map gets only the base entries; page, cnt, brand, city and keyword are
 * plain fields not copied into it.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 获取商铺列表
 */
public class ShopListRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public int page;

	public String cnt;

	public String brand;

	public String city;

	public String keyword;

	public ShopListRequest() {
		super(map);
	}
}
