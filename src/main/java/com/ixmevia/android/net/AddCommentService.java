package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.AddCommentResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Comment on a post: post/comment.
 */
public class AddCommentService {

	public AddCommentResponse send(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("post/comment", params, AddCommentResponse.class);
	}
}
