/*
 * Models one shop's details. Unlike the other replies it has no code field, only msg and a result
 * with shop, brand, mall and category fields.
 */
package com.ixmevia.android.bean.response;

public class ShopInfoResponse {
    public ShopInfoData result;
    public String msg;
    public class ShopInfoData {
    	public String sLogo;
    	public String mallLogo;
        public String brandName;
    	public String addr2;
    	public String fName;
    	public String name;
    	public String subscribed;
    	public String hot;
    	public String tip;
    	public String catId;
    	public String catName;
    	public String tel;
    	public String mallName;
    	public String addr1;
    	public String map;
    	/**
    	 * pos is a string array here, while the post replies use Float arrays.
    	 */
    	public String[] pos;
    	public String descr;
    	public String mallId;
        public String brandId;
    }
}
