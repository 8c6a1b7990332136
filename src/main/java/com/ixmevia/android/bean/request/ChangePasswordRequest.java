/*
 * Builds the change-password parameter map on top of the base entries, with oldPwd and newPwd
 * starting empty.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class ChangePasswordRequest extends BaseRequest{

    public static HashMap<String,String> map= new HashMap<String ,String>();

    public ChangePasswordRequest() {
        super(map);
        map.put("oldPwd", "");//旧密码
        map.put("newPwd", "");//新密码
    }
}
