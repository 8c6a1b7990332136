/*
 * Models the reply to sending a post: a cmd string next to code and msg.
 */
package com.ixmevia.android.bean.response;

public class SendPostResponse {
	public String cmd;
	public String code;
	public String msg;
}
