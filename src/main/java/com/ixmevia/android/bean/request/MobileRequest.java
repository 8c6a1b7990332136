/*
 * Builds a parameter map with empty code, mobile and pwd entries for the caller to fill in.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class MobileRequest extends BaseRequest {
    public static HashMap<String,String> map = new HashMap<String, String>();

    public MobileRequest() {
        super(map);
        map.put("code","");//填写的验证码
        map.put("mobile","");//填写的手机号
        map.put("pwd","");//填写的密码
    }
}
