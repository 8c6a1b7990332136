/*
 * Creates a brand-list parameter map holding only the shared base entries from BaseRequest.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class BrandListRequest extends BaseRequest {

    public static HashMap<String, String> map = new HashMap<String, String>();

    public BrandListRequest() {
        super(map);
    }
}
