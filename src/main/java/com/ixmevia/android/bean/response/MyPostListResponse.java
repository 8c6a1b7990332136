/*
 * Holds a user's profile strings and posts in three levels. result carries the profile plus an
 * actions wrapper, actions holds the Post list and next, and each Post holds one ActionData.
 * ActionData may also list UserInfoImage entries, each with its own pos, img and tag.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class MyPostListResponse {
	public String code;
	public String msg;
	public PostListData result;
	
	public class PostListData{
		public String cAvatar;
		public String avatar;
		public String bg;
		public String nick;
		public String sex;
		public String brief;
		public String mobile;
		public String vibrate;
		public String pdisturb;
		public String subscribed;
		public String uid;
		public MyPostListData actions;
	}
	
	public class MyPostListData{
		public List<Post> items;
		public int next;
	}
	
	public class Post {
		public String actionType;
		public String id;
		public String createTime;
		public ActionData actionData;
		public String addr;
	}
	
	public class ActionData {
		public String hits;
		public String tag;
		public String likes;
		public String img;
		public String content;
		public String comCnt;
		/**
		 * The array holds Float objects rather than primitives, so any single entry may be null.
		 */
		public Float[] pos;
		public String id;
		public String liked;
		public List<UserInfoImage> imgs;
	}
	
	public class UserInfoImage{
		public Float[] pos;
		public String img;
		public String tag;
	}
}
