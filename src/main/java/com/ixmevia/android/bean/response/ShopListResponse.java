/*
 * Models a page of shops: result pairs an int next value with a list of Shop entries.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class ShopListResponse {
	public String code;
	public String msg;
	public ShopListData result;
	public class ShopListData {
		public int next;
		public List<Shop> items;
	}
	public class Shop {
		public String id;
        public String brandId;
		public String name;
        public String brandName;
		public String logo;
		public String bLogo;
		public String sLogo;
        public String mallId;
		public String mallName;
        public String mallLogo;
		/**
		 * floor and distance are ints; every other Shop field, pos included, is a string or string
		 * array.
		 */
		public int floor;
		public String catId;
		public String catName;
		public int distance;
		public String hot;
		public String[] pos;
		public String subscribed;
	}

}
