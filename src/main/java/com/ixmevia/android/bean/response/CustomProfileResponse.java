/*
 * Holds one user's profile under result. Every field is a String, including sex, vibrate and
 * pdisturb.
 */
package com.ixmevia.android.bean.response;

public class CustomProfileResponse {
	public String code;
	public String msg;
	public CustomProfileData result;
	
	public class CustomProfileData{
		public String userId;
		public String nick;
		public String avatar;
		public String cAvatar;
		public String bg;
		public String sex;
		public String brief;
		public String mobile;
		public String sid;
		public String vibrate;
		public String pdisturb;
	}
}
