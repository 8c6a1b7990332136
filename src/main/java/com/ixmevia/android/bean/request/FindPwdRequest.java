/*
 * Builds the password-recovery parameter map, starting mobile, pwd and code empty on top of the
 * base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class FindPwdRequest extends BaseRequest {

    public static HashMap<String,String> map = new HashMap<String,String>();

    public FindPwdRequest() {
        super(map);
        map.put("mobile", "");//手机号
        map.put("pwd", "");//密码
        map.put("code","");//验证码
    }
}
