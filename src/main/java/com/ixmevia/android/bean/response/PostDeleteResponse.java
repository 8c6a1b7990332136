/*
 * Holds only the code and msg strings of a post delete reply.
 */
package com.ixmevia.android.bean.response;

/**
 * 删除动态响应实体类
 */
public class PostDeleteResponse {
	public String code;
	public String msg;
}
