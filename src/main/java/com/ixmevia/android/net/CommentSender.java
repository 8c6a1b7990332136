/*
 * Sends a like or unlike for a post to post/like and returns the typed reply; HTTP and I/O errors
 * are thrown.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.PostLikeResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Like or unlike a post: post/like.
 */
public class CommentSender {

	public PostLikeResponse send(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("post/like", params, PostLikeResponse.class);
	}
}
