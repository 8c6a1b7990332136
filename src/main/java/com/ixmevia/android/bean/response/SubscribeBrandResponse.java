/*
 * Models the reply to a brand subscribe action, carrying only a subscribed string.
 */
package com.ixmevia.android.bean.response;

public class SubscribeBrandResponse {
	public String code;
	public String msg;
	public SubscribeData result;
	public class SubscribeData {
		public String subscribed;
	}
}
