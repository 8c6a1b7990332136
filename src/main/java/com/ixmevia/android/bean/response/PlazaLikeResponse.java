/*
 * Holds a like reply: result carries the liked flag as a String, alongside msg.
 */
package com.ixmevia.android.bean.response;

public class PlazaLikeResponse {
	public Data result;
	public String msg;
	public class Data{
		public String liked;
	}
}
