/*
 * Client-config request whose map holds nothing beyond the entries BaseRequest adds.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class ClientConfigRequest extends BaseRequest {

	public static HashMap<String, String> map = new HashMap<String, String>();

	public ClientConfigRequest() {
		super(map);
	}
}
