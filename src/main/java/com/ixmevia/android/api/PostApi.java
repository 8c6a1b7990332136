package com.ixmevia.android.api;

import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.net.ApiClient2;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * A user's page of posts: user/posts.
 */
public class PostApi {

	/** Full URL of user/posts. */
	public String getRequestId() {
		return ApiClient2.url("user/posts");
	}

	public MyPostListResponse getPostList(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("user/posts", params, MyPostListResponse.class);
	}
}
