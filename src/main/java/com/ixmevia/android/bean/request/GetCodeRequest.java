/*
 * Builds the verification-code request map, with mobile and type left empty for the caller to set.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class GetCodeRequest extends BaseRequest {

    public static HashMap<String,String> map = new HashMap<String,String>();

    public GetCodeRequest() {
        super(map);
        map.put("mobile", "");
        map.put("type", "");
    }
}
