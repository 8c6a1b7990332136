/*
 * Holds a brand attention list reply. The cmd, code and msg strings sit at the top level, and
 * result wraps a list of Brand entries plus an int next.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

/**
 * 品牌关注列表响应结构
 * 
 */
public class BrandAttentionResponse {
	
	public String cmd;
	public String code;
	public String msg;
	public BrandAttentionListData result;
	
	public class BrandAttentionListData{
		public List<Brand> items;
		public int next;
	}
	public class Brand{
		public String id;
		public String name;
		public String catName;
		public String ename;
		public String logo;
		/**
		 * These two fields are Integer rather than int, so minDistance and shopCnt stay null when
		 * never set, while subscribes defaults to 0.
		 */
		public Integer minDistance;
		public Integer shopCnt;
		public String subscribed;
		public int subscribes;
	}
}
