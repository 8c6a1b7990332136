/*
 * Click listener that opens MoreImagePostingActivity from the PostListView's context through the
 * animated for-result launch, under request code 16.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.MoreImagePostingActivity;
import com.ixmevia.android.utils.AppUtils;

class PostPublishClickListener implements View.OnClickListener {
	final PostListView	fragment;

	PostPublishClickListener(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, MoreImagePostingActivity.class);
		AppUtils.startActivityForResultWithAnim(intent, 16);
	}
}
