/*
 * Plain data holder for one followed-brand entry: a count, English and Chinese names, two text
 * lines, a photo value and a distance. Each getter and setter stores or returns its field
 * unchanged.
 */
package com.ixmevia.android.bean;

public class BrandAttentionInfo {
	/**
	 * The int fields start at zero and the string fields at null, so a getter called before its
	 * setter returns those defaults.
	 */
	private int brand_count=0;
	private String english_brand_name = null;
	private String brand_line1 = null;
	private String chinese_brand_name = null;
	private String brand_line2 = null;
	/**
	 * Held as an int rather than as an image or URL.
	 */
	private int contact_brand_photo=0;
	private int brand_distance=0;
	
	public int getBrand_count() {
		return brand_count;
	}
	public int getBrand_distance() {
		return brand_distance;
	}
	public String getBrand_line1() {
		return brand_line1;
	}
	public String getBrand_line2() {
		return brand_line2;
	}
	public String getChinese_brand_name() {
		return chinese_brand_name;
	}
	public int getContact_brand_photo() {
		return contact_brand_photo;
	}
	public String getEnglish_brand_name() {
		return english_brand_name;
	}
	public void setBrand_count(int brand_count) {
		this.brand_count = brand_count;
	}
	public void setBrand_distance(int brand_distance) {
		this.brand_distance = brand_distance;
	}
	public void setBrand_line1(String brand_line1) {
		this.brand_line1 = brand_line1;
	}
	public void setBrand_line2(String brand_line2) {
		this.brand_line2 = brand_line2;
	}
	public void setChinese_brand_name(String chinese_brand_name) {
		this.chinese_brand_name = chinese_brand_name;
	}
	public void setContact_brand_photo(int contact_brand_photo) {
		this.contact_brand_photo = contact_brand_photo;
	}
	public void setEnglish_brand_name(String english_brand_name) {
		this.english_brand_name = english_brand_name;
	}
	

}
