/*
 * Opens FansMyselfNoBottomActivity for the post's author. It passes the post id, the like state,
 * the author's name and the userId as extras, with "type" set to "CommentAvtivity". It then
 * finishes the comment screen, so Back does not return to it.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class FansClickListener implements View.OnClickListener {
	final CommentActivity activity;
	FansClickListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.putExtra("type", "CommentAvtivity");
		intent.putExtra("id", activity.postId);
		intent.putExtra("liked", activity.likedFlag);
		intent.putExtra("nick", activity.postInfo.result.name);
		intent.putExtra("fanId", activity.postInfo.result.userId);
		intent.setClass(activity, FansMyselfNoBottomActivity.class);
		AppUtils.startActivityWithAnim(intent);
		activity.finish();
	}

}
