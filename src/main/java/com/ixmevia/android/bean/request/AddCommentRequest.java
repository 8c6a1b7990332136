/*
 * Builds the add-comment parameter map, with post and comment left empty for the caller to fill.
 */
package com.ixmevia.android.bean.request;

import java.util.HashMap;

public class AddCommentRequest extends BaseRequest{

    /**
     * Static, so every instance shares this one map, and each new instance resets post and comment
     * to empty.
     */
    public static HashMap<String,String> map = new HashMap<String,String>();

    public AddCommentRequest() {
        super(map);
        map.put("post", "");
        map.put("comment", "");
    }
}
