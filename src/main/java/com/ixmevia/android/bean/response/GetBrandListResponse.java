/*
 * Holds a brand list as result.items plus an int next. Brand has the same fields as in the
 * attention list, but its counts are primitive ints.
 */
package com.ixmevia.android.bean.response;

import java.io.Serializable;
import java.util.List;

public class GetBrandListResponse {
	public String msg;
	public Data result;
	public class Data{
		public List<Brand> items;
		public int next;
	}
	public class Brand implements Serializable{
		public String id;
		public String name;
		public String catName;
		public String ename;
		public String logo;
		/**
		 * Because these are primitive ints, a missing value reads as 0 rather than null.
		 */
		public int minDistance;
		public int shopCnt;
		public String subscribed;
		public int subscribes;
	}
}
