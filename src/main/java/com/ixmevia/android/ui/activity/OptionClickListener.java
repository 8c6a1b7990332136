/*
 * Opens OptionActivity for this post with type "J", refId set to postId, and the current like
 * state. It then closes the popup and finishes the comment screen, so Back does not return to it.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OptionClickListener implements View.OnClickListener {
	final CommentActivity activity;
	OptionClickListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, OptionActivity.class);
		intent.putExtra("type", "J");
		intent.putExtra("refId", activity.postId);
		intent.putExtra("liked", activity.likedFlag);
		AppUtils.startActivityWithAnim(intent);
		activity.popupWindow.dismiss();
		activity.finish();
	}

}
