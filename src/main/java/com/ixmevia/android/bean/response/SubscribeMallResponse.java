/*
 * Models the reply to a mall subscribe action, carrying only a subscribed string.
 */
package com.ixmevia.android.bean.response;

public class SubscribeMallResponse {
	public String code;
	public String msg;
	public Data result;
	public class Data {
		public String subscribed;
	}
}
