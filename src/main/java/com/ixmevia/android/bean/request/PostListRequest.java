/*
 * Builds the post-list parameter map, defaulting paging to page "1" with cnt "10" over the base
 * entries.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

/**
 * 获取用户订阅列表
 */
public class PostListRequest extends BaseRequest {

    public static HashMap<String, String> map = new HashMap<String, String>();


    public PostListRequest() {
        super(map);
        map.put("page", "1");
        map.put("cnt", "10");
    }
}
