/*
 * Holds a people attention list. result wraps User entries plus an int next, and User has the same
 * shape as in MyFansResponse.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

/**
 * 人关注列表响应结构
 * 
 */
public class PeopleAttentionResponse {
	public String code;
	public String msg;
	public PeopleAttentionListData result;
	
	public class PeopleAttentionListData{
		public List<User> items;
		public int next;
	}
	public class User{
		public String userId;
		public String nick;
		public String avatar;
		public String cAvatar;
		public String subscribed;
		public int subscribes;
		public String createTime;
	}
}
