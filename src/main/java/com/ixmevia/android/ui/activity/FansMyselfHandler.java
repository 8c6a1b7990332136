/*
 * Turns result codes from the background loaders into UI updates. Code 0 shows the message object
 * as text, and 2 binds a loaded first page. Codes 3 and 4 show refusal text from the post-list or
 * subscribe response. Code 5 applies the subscription state, 6 shows the retry layout and 7 shows
 * a timeout dialog; any other code is ignored. Workers store their responses on the activity
 * before sending, and this handler reads them from there.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;

class FansMyselfHandler extends Handler {
	final FansMyselfNoBottomActivity activity;

	/**
	 * It is built with no looper argument, so messages run on the looper of the thread that
	 * constructs it.
	 */
	FansMyselfHandler(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// The sender puts the text in obj.
				String ss = (String)msg.obj;
				com.ixmevia.android.utils.DialogUtils.showMessage(activity, ss);
				break;
			case 2:
				activity.reloadRecords();
				activity.bindData();
				com.ixmevia.android.utils.LogUtil.debug("onPostExecute");
				activity.blockLayout.setVisibility(View.GONE);
				activity.tipLayout.setVisibility(View.GONE);
				activity.actionLayout.setVisibility(View.GONE);
				break;
			case 3:
				// Codes 3 and 4 also hide the list, because no data came back.
				com.ixmevia.android.utils.DialogUtils.showMessage(activity, activity.postListResponse.msg);
				activity.tipLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.blockLayout.setVisibility(View.GONE);
				break;
			case 4:
				com.ixmevia.android.utils.DialogUtils.showMessage(activity, activity.subscribeResponse.msg);
				activity.tipLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.blockLayout.setVisibility(View.GONE);
				break;
			case 5:
				// Only the exact value "Y" selects the followed state; any other value selects the
				// follow prompt.
				activity.nameText = activity.subscribeResponse.result.subscribed;
				if (activity.nameText.equals("Y")) {
					activity.headerIcon.setOnClickListener(new ShowPopupClickListener(this));
					activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed));
					com.ixmevia.android.utils.ViewAnimUtils.showSubscribedState(activity, activity.vipIcon, activity.authIcon, activity.headerView);
				} else {
					activity.headerIcon.setOnClickListener(new FollowClickListener2(this));
					activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed_no));
					activity.vipIcon.setVisibility(View.GONE);
					// This applies the same small badge and 8 dp header height as the unsubscribed
					// state in CheckSubscribeTask.
					RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)activity.authIcon.getLayoutParams();
					ll.width = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 10.0F);
					ll.height = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 10.0F);
					ll.leftMargin = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 68.0F);
					activity.authIcon.setLayoutParams(ll);
					activity.authIcon.setBackground(com.ixmevia.android.utils.AppUtils.getDrawableById(R.drawable.auth_icon_small));
					RelativeLayout.LayoutParams l2 = (RelativeLayout.LayoutParams)activity.headerView.getLayoutParams();
					l2.height = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 8.0F);
					activity.headerView.setLayoutParams(l2);
					activity.vipIcon.clearAnimation();
				}
				activity.blockLayout.setVisibility(View.GONE);
				activity.tipLayout.setVisibility(View.GONE);
				activity.actionLayout.setVisibility(View.GONE);
				break;
			case 6:
				// no network: show the retry layout
				activity.actionLayout.setVisibility(View.VISIBLE);
				// The retry button is wired again each time code 6 arrives, and each click
				// restarts the show-bar registration.
				activity.retryButton.setOnClickListener(new RetryClickListener3(this));
				activity.blockLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				break;
			// Code 7 builds a dialog only while the activity is alive. The dialog replaces the
			// loadingDialog reference, which DismissDialogClickListener later dismisses.
			case 7:
				// request timed out
				if (activity.isAlive)
					activity.loadingDialog = com.ixmevia.android.utils.DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!",
							new DismissDialogClickListener(this));
				break;
		}
	}
}
