/*
 * Sends the comment when Enter is pressed in the comment input. Non-empty text goes to
 * activity.sourceTag, a new AddCommentService becomes postLikeSender, the progress dialog is shown
 * and startRefresh is called. Empty text only shows a prompt.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixmevia.android.net.AddCommentService;
import com.ixmevia.android.utils.DialogUtils;

class CommentKeyListener implements View.OnKeyListener {
	final CommentActivity activity;
	CommentKeyListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag=false;
		// Only the ACTION_DOWN half of Enter acts, so one key press sends the comment once.
		if (KeyEvent.KEYCODE_ENTER == keyCode
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.sourceTag=activity.commentInput.getText().toString();
			if (!TextUtils.isEmpty(activity.sourceTag)) {
				activity.postLikeSender = new AddCommentService();
				activity.progressDialog.show();
				activity.startRefresh();
			}else{
				DialogUtils.showMessage(activity, "请输入要评论的内容。");
				
			}
			// Enter-down is consumed, so the EditText does not also handle it; every other event
			// returns false and goes through.
			flag=true;
		}
		return flag;
	}

}
