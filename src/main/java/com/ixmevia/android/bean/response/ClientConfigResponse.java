/*
 * Holds client configuration under result as a single ClientData object made only of plain fields.
 */
package com.ixmevia.android.bean.response;

public class ClientConfigResponse {
	public String code;
	public String msg;
	public ClientData result;
	
	public class ClientData{
		public String id;
		public String appVer;
		/**
		 * updateFlag is a primitive int, so it reads 0 when never set.
		 */
		public int updateFlag;
		public String updateUrl;
		public String snifferTime;
		public String lastVer;
		public String updateText;
		public String tel;
		public String rateUrl;
	}
}
