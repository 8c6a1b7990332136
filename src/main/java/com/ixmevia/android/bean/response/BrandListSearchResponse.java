/*
 * Holds a brand search reply whose result is a flat list of Brand entries rather than a wrapper
 * object.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class BrandListSearchResponse {
	public String msg;
	public List<Brand> result;
	
	public class Brand{
		public String id;
		public String name;
		public String catName;
		public String ename;
		public String logo;
		public int minDistance;
		public int shopCnt;
	}
}
