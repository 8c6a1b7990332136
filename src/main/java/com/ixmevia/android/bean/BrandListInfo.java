/*
 * Row data for a brand list: a photo value, shop and mall names, one text line and a distance,
 * with plain getters and setters.
 */
package com.ixmevia.android.bean;

public class BrandListInfo {
	
	/**
	 * Numbers default to zero and strings to null until their setters are called.
	 */
	private int brand_photo=0;
	private String shopName=null;
	private String mallName=null;
	private String brand_line1=null;
	private int brand_distance=0;
	public int getBrand_distance() {
		return brand_distance;
	}
	public String getBrand_line1() {
		return brand_line1;
	}
	public int getBrand_photo() {
		return brand_photo;
	}
	public String getMallName() {
		return mallName;
	}
	public String getShopName() {
		return shopName;
	}
	public void setBrand_distance(int brand_distance) {
		this.brand_distance = brand_distance;
	}
	public void setBrand_line1(String brand_line1) {
		this.brand_line1 = brand_line1;
	}
	public void setBrand_photo(int brand_photo) {
		this.brand_photo = brand_photo;
	}
	public void setMallName(String mallName) {
		this.mallName = mallName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	

}
