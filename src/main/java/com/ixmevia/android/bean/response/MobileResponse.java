/*
 * Holds only the code and msg strings of a mobile-number reply.
 */
package com.ixmevia.android.bean.response;

public class MobileResponse {
	public String code;
	public String msg;
}
