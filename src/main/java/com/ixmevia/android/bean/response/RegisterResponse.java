/*
 * Models the registration reply; result carries the sid and uid alongside the user's profile
 * fields, all held as strings.
 */
package com.ixmevia.android.bean.response;

public class RegisterResponse {
	public String code;
	public String msg;
	public RegisterData result;
	public class RegisterData {
		public String sid;
		public String uid;
		public String mobile;
		public String nick;
		public String sex;
		public String avatar;
		public String brief;
		public String pdisturb;
		public String vibrate;
	}

}
