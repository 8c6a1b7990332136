/*
 * Builds the brand-attention list parameter map with the saved coordinates, and paging set to page
 * "1" with cnt "10".
 */
package com.ixmevia.android.bean.request;

import com.ixmevia.android.utils.SystemInfo;

import java.util.HashMap;

public class BrandAttentionRequest extends BaseRequest {

    public static HashMap<String,String> map = new HashMap<String, String>();

    public BrandAttentionRequest() {
        super(map);
        // Coordinates are read once at construction, so a later location change needs a new
        // instance.
        map.put("lng", SystemInfo.getSavedLongitude());// 经度
        map.put("lat", SystemInfo.getSavedLatitude());// 纬度
        map.put("page", "1");
        map.put("cnt", "10");
    }
}
