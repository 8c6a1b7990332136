/*
 * Models the profile update reply, which carries only code and msg.
 */
package com.ixmevia.android.bean.response;

public class UpdateProfileResponse {
	public String code;
	public String msg;
}
