/*
 * Models a page of posts: result pairs an int next value with a list of Post entries. Each Post
 * nests its images, the users who liked it and its comments.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class PostListResponse {
	public String code;
	public String msg;
	public PostListData result;
	public class PostListData {
		public int next;
		public List<Post> items;
	}
	public class Image {
		public String tag;
		public String img;
		public Float[] pos;
	}
	public class comments {
		public String id;
		public String avatar;
		public String cAvatar;
		public String nick;
		public String content;
		public String createTime;
	}
	/**
	 * Profile fields of a user who liked a post; subscribes is its only numeric field.
	 */
	public class likedUser {
		public String userId;
		public String mobile;
		public String nick;
		public String sex;
		public String createTime;
		public String avatar;
		public String cAvatar;
		public String brief;
		public String bg;
		public int subscribes;
		public String pdisturb;
		public String vibrate;
	}
	public class Post {
		public String id;
		public String userId;
		public String img;
		public String content;
		public String tag;
		public Float[] pos;
		public String createTime;
		public String name;
		public String addr;
		public String avatar;
		public String cAvatar;
		/**
		 * Here hits is an int, while likes and comCnt remain strings; the single-post reply holds
		 * hits as a string.
		 */
		public int hits;
		public String comCnt;
		public List<Image> imgs;
		public String likes;
		public String liked;
		public List<likedUser> likedUsers;
		public List<comments> coms;
	}
}
