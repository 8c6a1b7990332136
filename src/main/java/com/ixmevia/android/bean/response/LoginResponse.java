/*
 * Holds the login reply. result carries the user's id, profile fields and sid, all stored as
 * Strings.
 */
package com.ixmevia.android.bean.response;

public class LoginResponse {
	public String code;
	public String msg;
	public LoginData result;
	
	public class LoginData{
		public String userId;
		public String avatar;
		public String cAvatar;
		public String nick;
		public String brief;
		public String bg;
		public String mobile;
		public String sex;
		public String sid;
		public String vibrate;
		public String pdisturb;
	}
	
	
}
