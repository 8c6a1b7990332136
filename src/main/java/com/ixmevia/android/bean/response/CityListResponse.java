/*
 * Holds a city list under result.items. Each City has counts, a coordinate array and a distance.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class CityListResponse {
	public String code;
	public String msg;
	public CityListData result;
	
	public class CityListData{
		public List<City> items;
	}
	public class City{
		public String id;
		public String name;
		public String logo;
		public String ename;
		public String brief;
		public int mallCnt;
		/**
		 * This is a double array whose length is not checked here; it is null when never set.
		 */
		public double[] coord;
		public int distance;
	}
}
