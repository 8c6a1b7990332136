/*
 * Holds brands grouped by category. result wraps a list of Category entries, and each Category
 * carries its own name, logo and list of Brand entries.
 */
package com.ixmevia.android.bean.response;

import java.io.Serializable;
import java.util.List;

public class BrandListResponse {
	public String msg;
	public Data result;
	
	public class Data{
		public List<Category> items;
	}
	public class Category{
		public String name;
		public String logo;
		public List<Brand> brands;
	}
	/**
	 * Only Brand is marked Serializable here; neither Data nor Category is.
	 */
	public class Brand implements Serializable{
		public String id;
		public String name;
		public String catName;
		public String ename;
		public String logo;
		public int minDistance;
		public int shopCnt;
		public String subscribed;
	}
}
