/*
 * Post-sending request whose map holds only the base session and client entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class SendPostRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public SendPostRequest() {
		super(map);
	}
}
