/*
 * Holds one page of the mall list. result wraps a list of Plaza entries plus an int next.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

/**
 * 商城列表的响应类
 */
public class PlazaListResponse {
	public String cmd;
	public String code;
	public String msg;
	public PlazaListData result;
	
	public class PlazaListData{
		public List<Plaza> items;
		public int next;
	}
	
	public class Plaza{
		public String id;
		public String sLogo;
		public String bLogo;
		public String name;
		public String addr1;
		/**
		 * Coordinates are Strings here. distance, hits, likes and subscribes are ints that default
		 * to 0, while liked and subscribed are Strings.
		 */
		public String[] coord;
		public int distance;
		public int hits;
		public int likes;
		public int subscribes;
		public String liked;
		public String subscribed;
	}
}
