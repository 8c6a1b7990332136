/*
 * Models the reply to a like action, carrying only a liked string.
 */
package com.ixmevia.android.bean.response;

public class PostLikeResponse {
	public String code;
	public String msg;
	public PostLikeData result;
	public class PostLikeData {
		public String liked;
	}
}
