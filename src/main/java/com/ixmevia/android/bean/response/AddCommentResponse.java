/*
 * Holds the code and msg strings returned for an add-comment call, with no logic of its own.
 */
package com.ixmevia.android.bean.response;

public class AddCommentResponse {
	public String code;
	public String msg;
}
