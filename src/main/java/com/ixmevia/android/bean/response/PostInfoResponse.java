/*
 * Models the reply for a single post: a code and message, plus a result holding the post's fields,
 * its list of images with tag positions, and a page of comments.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class PostInfoResponse {
	public String code;
	public String msg;
	public PostInfoData result;
	public class PostInfoData {
		public String id;
		public String userId;
		public String img;
		public String content;
		public String tag;
		public Float[] pos;
		public String createTime;
		public String name;
		public String addr;
		public String[] coord;
		public String avatar;
		public String cAvatar;
		public List<Images> imgs;
		public String hits;
		public String likes;
		public String liked;
		public Comment comments;
	}
	public class Images {
		public String img;
		public String tag;
		public Float[] pos;
	}
	/**
	 * Groups one page of comment entries with an int next value beside the items list.
	 */
	public class Comment {
		public int next;
		public List<Post> items;
	}
	public class Post {
		public String id;
		public String avatar;
		public String cAvatar;
		public String nick;
		public String content;
		public String createTime;
	}
}
