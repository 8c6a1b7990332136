/*
 * Turns the numeric codes sent by the comment screen's worker tasks into UI changes on
 * CommentActivity. Codes 0, 2, 3 and 4 end a post load. Codes 6 and 7 answer an added comment, and
 * 9 and 10 answer a like or an unlike. Codes 5, 8 and 11 report a timeout or no network. Codes 12,
 * 13 and 14 answer a failed delete, a successful delete and a failed like. Most branches close
 * progressDialog, which the callers show before they start work.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.ViewAnimUtils;

class CommentHandler extends Handler {
	final CommentActivity activity;
	CommentHandler(CommentActivity comment) {
		// Calling super() with no looper binds the handler to the looper of the thread that builds
		// it, so building it on the UI thread is what lets handleMessage touch views.
		super();
		activity=comment;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = null;
		switch (msg.what) {
		// The worker put the error text in msg.obj; the input area and the comment bar are hidden
		// as well.
		case 0:
			String str = (String) msg.obj;
			DialogUtils.showMessage(activity, str);
			activity.progressDialog.dismiss();
			activity.inputLayout.setVisibility(View.GONE);
			activity.commentBar.setVisibility(View.GONE);
			break;

		// The post came back with code "0": bindPostData fills the views from activity.postInfo,
		// and the list is shown.
		case 2:
			activity.bindPostData();
			LogUtil.debug("onPostExecute");
			activity.progressDialog.dismiss();
			activity.inputLayout.setVisibility(View.GONE);
			activity.commentBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			break;

		// The post came back with a non-zero code, so the server's msg is shown instead of the
		// content.
		case 3:
			DialogUtils.showMessage(activity, activity.postInfo.msg);
			activity.progressDialog.dismiss();
			activity.inputLayout.setVisibility(View.GONE);
			activity.commentBar.setVisibility(View.GONE);
			break;
		// No network and no cached post: the comment bar is shown, the list is hidden, and
		// sendButton is rewired to retry the load through CommentRetryListener.
		case 4:
			activity.commentBar.setVisibility(View.VISIBLE);
			activity.sendButton.setOnClickListener(new CommentRetryListener(this));
			activity.progressDialog.dismiss();
			activity.listView.setVisibility(View.GONE);
			break;
		// The dialog appears only while activity.isAlive is true; it is kept in deleteDialog so
		// CommentDismissListenerAlt can close it.
		case 5:
			if (activity.isAlive){
				activity.deleteDialog=DialogUtils.showMessageDialog(activity,"连接超时，请稍候重试!", new CommentDismissListenerAlt(this));
			}
			break;
		// The comment was added: result 2 goes back to the caller, the input is cleared, and
		// startLoad runs again.
		case 6:
			intent = new Intent();
			activity.setResult(2, intent);
			activity.commentInput.setText("");
			activity.startLoad();
			break;
		case 7:
			DialogUtils.showMessage(activity, activity.addCommentResponse.msg);
			break;
		case 8:
			if (activity.isAlive){
				activity.deleteDialog=DialogUtils.showMessageDialog(activity,"连接超时，请稍候重试!", new CommentDismissListener(this));
			}
			break;
		case 9:
			intent = new Intent();
			activity.setResult(2, intent);
			activity.progressDialog.dismiss();

			// The like count changes locally, without a reload: for example 4 becomes 5 and the
			// text shows "5".
			activity.likeCount++;

			ViewAnimUtils.playLikeAnimation(activity.shareIcon, activity.likeText);
			activity.likeText.setText("" + activity.likeCount);

			Resources resource = AppUtils.getAppContext().getResources();
			Drawable drawable;
			drawable = resource.getDrawable(R.drawable.home_icon_like_on);
			// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
			// its minimum size first, or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.likeText.setCompoundDrawables(drawable, null, null, null);
			activity.likeText.setTextColor(resource
							.getColor(R.color.home_detail_option_txt));

			break;
		case 10:
			intent = new Intent();
			activity.setResult(2, intent); 
			activity.progressDialog.dismiss();
			// This mirrors the like case: the count goes from 5 to 4, the icon switches to the off
			// drawable, and no animation plays.
			activity.likeCount--;
			activity.likeText.setText("" + activity.likeCount);

			Resources resource1 = AppUtils.getAppContext().getResources();
			Drawable drawable1;

			drawable1 = resource1.getDrawable(R.drawable.home_icon_like_off);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
					drawable1.getMinimumHeight());
			activity.likeText.setCompoundDrawables(drawable1, null, null, null);
			activity.likeText.setTextColor(resource1
					.getColor(R.color.home_detail_option));
			break;

		case 11:
			DialogUtils.showMessage(activity, "网络未连接，请先检查网络！");
			break;

		case 12:
			activity.progressDialog.dismiss();
			DialogUtils.showMessage(activity, activity.deleteResponse.msg);
			break;

		// The like failed: msg.obj holds the text to show.
		case 14:
			activity.progressDialog.dismiss();
			DialogUtils.showMessage(activity, (String) msg.obj);
			break;

		// The delete succeeded: result 2 is returned and the screen finishes; calling
		// overridePendingTransition right after finish picks the closing animation.
		case 13:
			intent = new Intent();
			activity.setResult(2, intent);
			activity.progressDialog.dismiss();
			activity.finish();
			activity.overridePendingTransition(
					R.anim.activity_open_none_anim,
					R.anim.activity_close_translate_anim);
			break;
		}
	}

	
}
