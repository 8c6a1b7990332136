/*
 * Holds iBeacon info under result. A single IbeaconData class carries the fields for several
 * content kinds, grouped by the comments inside it.
 */
package com.ixmevia.android.bean.response;

/**
 * iBeacon 信息响应结构
 * 
 */
public class IbeaconInfoResponse {
	public String code; 
	public String msg;
	public IbeaconData result;
	/**
	 * Each call returns a new IbeaconData with every field null. It is not the object stored in
	 * result.
	 */
	public IbeaconData getIbeaconData(){
		return new IbeaconData();
	}
	
	public class IbeaconData{
		public String id;
		public String dataType;
		public String type;
		
//		头图 超链接时使用
		public String headImg;
		public String title;
		public String url;

//		型录
		public String mallName;
		public String brandName;
		public String brandId;
		public String mallId;
		public String content;
		
//		楼层
		public String[] pos;
		public String name;
	}
}
