/*
 * Request whose parameter map holds only the base entries; it adds no keys of its own.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class LoadBaseRequest  extends BaseRequest {

    public static HashMap<String, String> map = new HashMap<String, String>();

    public LoadBaseRequest() {
        super(map);
    }
}
