/*
 * Builds the registration parameter map, with username, pwd, avatar and code all starting empty on
 * top of the base entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class RegisterRequest extends BaseRequest{

    public static HashMap<String,String> map = new HashMap<String,String>();

    public RegisterRequest(){
        super(map);
        map.put("username","");//手机号
        map.put("pwd","");//密码
        map.put("avatar","");//图片
        map.put("code","");//验证码

    }
}
