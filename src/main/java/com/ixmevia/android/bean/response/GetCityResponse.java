/*
 * Holds a single City under result, with the same fields as the entries in CityListResponse.
 */
package com.ixmevia.android.bean.response;

public class GetCityResponse {
	public String code;
	public String msg;
	public City result;
	
	public class City{
		public String id;
		public String name;
		public String logo;
		public String ename;
		public String brief;
		public int mallCnt;
		public double[] coord;
		public int distance;
	}
}
