/*
 * Holds the code and msg strings plus a result that carries a single sid string.
 */
package com.ixmevia.android.bean.response;

public class GetCodeResponse {
	public String code;
	public String msg;
	public RegisterData result;
	
	public class RegisterData{
		public String sid;
	}
}
