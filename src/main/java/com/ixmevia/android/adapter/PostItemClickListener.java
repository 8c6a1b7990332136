/*
 * Handles taps on a post row's avatar, share, comment and like views, told apart by view id, using
 * the position captured when the row was bound. An avatar tap opens another user's page and
 * records that user's id in UserSession. A share tap builds a payload from the post's name,
 * address, content and image. A comment tap opens the comment screen, or a login dialog when
 * logged out. A like tap stores the post and position on the adapter, shows a loading dialog and
 * starts a LikeTask.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.ixmevia.android.R;
import com.ixmevia.android.net.CommentSender;
import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.ui.activity.CommentActivity;
import com.ixmevia.android.ui.activity.OthersActivity;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;
import com.ixmevia.android.viewholder.PostViewHolder;

@SuppressLint("NewApi")
class PostItemClickListener implements View.OnClickListener {
	final PostAdapter2 adapter;
	/**
	 * Index into adapter.items captured at bind time; every branch reads its post through this
	 * index.
	 */
	public int position=0;
	PostViewHolder holder;

	public PostItemClickListener(PostAdapter2 adapter, int position,
			PostViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_avatar:
			Intent it = new Intent();
			 it.putExtra("nick", adapter.items.get(position).name);
			it.setClass(adapter.context,OthersActivity.class);
			AppUtils.startActivityForResultWithAnim(it, 16);
			// Android starts the new activity asynchronously on this thread, so the target user id
			// set here is in place before that activity runs.
			UserSession.targetUserId=adapter.items.get(position).userId;
			break;
		case R.id.share:
			ShareSDK.initSDK(AppUtils.getAppContext());
			ShareBuilder builder = new ShareBuilder();
			builder.setAddress("12345678901");
			builder.setTitle("["+adapter.items.get(position).name+"@"+adapter.items.get(position).addr+"]");

			builder.setTitleUrl("http://www.app.example/appstore.html?from=official");
			builder.setText(adapter.items.get(position).content);
			builder.setImageUrl(adapter.items.get(position).img);
			builder.setUrl("http://www.app.example/appstore.html?from=official/");
			builder.setComment("comment");
			builder.setSite("site");
			builder.setSiteUrl("http://www.app.example/appstore.html?from=official");
			builder.setLatitude(23.12262f);
			builder.setLongitude(113.37234f);
			builder.setSilent(false);
			builder.show(AppUtils.getAppContext());
			break;
			
		case R.id.comment:
			if(UserSession.isLoggedIn()){
			Intent intent = new Intent();			
			intent.putExtra("id",adapter.items.get(position).id);
			intent.putExtra("liked",adapter.items.get(position).liked);			
			intent.setClass(AppUtils.getAppContext(), CommentActivity.class);
			AppUtils.startActivityForResultSafely(intent, 7);
			} else {
				new LoginDialog(adapter.context, 0).show();
			}
			break;
		case R.id.dianzan:
			// A fresh sender is created for each tap; the post and position are stored on the
			// adapter because LikeTask and PostHandler read them from there.
			adapter.likeService=new CommentSender();	
			adapter.post = adapter.items.get(position);
			adapter.position=position;
			if(UserSession.isLoggedIn()) {
				if(!TextUtils.isEmpty(adapter.post.id) || adapter.position > -1){
				adapter.loadingDialog = DialogUtils.createLoadingDialog(adapter.context, false);
				adapter.loadingDialog.show();
				new LikeTask(this).execute();	
				}
			} else {
				new LoginDialog(adapter.context, 0).show();
			}
			break;
		default:
			break;
		}
	}	
	
}
