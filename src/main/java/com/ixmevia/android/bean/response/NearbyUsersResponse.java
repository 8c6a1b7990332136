/*
 * Holds nearby users under result.items plus an int next. Each User exposes its id, nick, avatar,
 * cAvatar and createTime as public fields.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class NearbyUsersResponse {
	public String code;
	public String msg;
	public NearbyUsersData result;
	
	public class NearbyUsersData{
		public List<User> items;
		public int next;
	}
	public class User{
		public String userId;
		public String nick;
		public String avatar;
		public String cAvatar;
		/**
		 * brief, mobile and sex are private and have no accessors, so code outside this file
		 * cannot reach them directly.
		 */
		private String brief;
		private String mobile;
		private String sex;
		public String createTime;
	}
}
