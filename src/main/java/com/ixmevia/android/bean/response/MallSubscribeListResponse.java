/*
 * Holds a mall subscription list. result wraps a list of Mall entries plus an int next.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class MallSubscribeListResponse {
	public String code;
	public String msg;
	public MallSubscribeList result;
	
	public class MallSubscribeList{
		public List<Mall> items;
		public int next;
	}
	public class Mall{
		public String id;
		public String name;
		public String subscribed;
		public String cityName;
		public String addr1;
		public String addr2;
		public String tel;
		public String brief;
		public String bLogo;
		public String descr;
		/**
		 * Unlike the String subscribed flag above, subscribes is a primitive int and reads 0 when
		 * never set.
		 */
		public int subscribes;
	}
	
}
