/*
 * Background check of whether the viewed user is already followed, which sets the header icon's
 * look and its click action. doInBackground fetches the first page of the followed list into the
 * activity's shared fields. onPostExecute runs on the UI thread and compares each entry's user id
 * with the activity's fan id. A match gives the subscribed icon and a popup handler. No match or
 * an empty list gives the unsubscribed icon, a small auth badge and a follow-confirm handler. No
 * list gives the same look but a login-dialog handler.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.PeopleAttentionRequest;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;

import java.util.HashMap;

class CheckSubscribeTask extends AsyncTask<Void, Integer, Void> {
	final FansMyselfNoBottomActivity activity;

	CheckSubscribeTask(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			PeopleAttentionRequest peopleAttentionRequest = new PeopleAttentionRequest();
			HashMap<String, String> map = peopleAttentionRequest.map;
			// Only page 1 is requested, so a followed user listed on a later page is treated as
			// not followed.
			map.put("page", "1");
			activity.attentionResponse = (PeopleAttentionResponse)activity.postHelper.request(map);
			// Only code "0" copies the items; the response stays stored on the activity either
			// way.
			if (activity.attentionResponse.code.equals("0")) {
				activity.userList = activity.attentionResponse.result.items;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		com.ixmevia.android.utils.LogUtil.debug("onPostExecute");
		// Null here means no run has stored a list, for example after a failed or refused request.
		if (activity.userList != null) {
			if (activity.userList.size() == 0) {
				activity.headerIcon.setOnClickListener(new CheckFollowClickListener(this));
				activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed_no));
				activity.vipIcon.setVisibility(View.GONE);
				// Unsubscribed look: the auth badge becomes 10 dp square, 68 dp from the left, and
				// the header view 8 dp tall; dip2px converts each value to pixels for the screen
				// density.
				RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)activity.authIcon.getLayoutParams();
				ll.width = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 10.0F);
				ll.height = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 10.0F);
				ll.leftMargin = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 68.0F);
				activity.authIcon.setLayoutParams(ll);
				activity.authIcon.setBackground(com.ixmevia.android.utils.AppUtils.getDrawableById(R.drawable.auth_icon_small));
				RelativeLayout.LayoutParams l2 = (RelativeLayout.LayoutParams)activity.headerView.getLayoutParams();
				l2.height = com.ixmevia.android.utils.DensityUtils.dip2px(activity, 8.0F);
				activity.headerView.setLayoutParams(l2);
				// This stops any running animation on the now hidden VIP icon.
				activity.vipIcon.clearAnimation();
				return;
			}
			// Each non-matching entry before a match reapplies the unsubscribed state, and a match
			// overwrites it and breaks. Example: with list [A, B] and fan id B, entry A sets the
			// follow handler, then B sets the popup handler. With fan id C, both passes leave the
			// follow state.
			for (int i = 0; i < activity.userList.size(); i++) {
				if (activity.fanId.equals(activity.userList.get(i).userId)) {
					activity.headerIcon.setOnClickListener(new CheckShowPopupClickListener(this));
					activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed));
					com.ixmevia.android.utils.ViewAnimUtils.showSubscribedState(activity, activity.vipIcon, activity.authIcon, activity.headerView);
					break;
				} else {
					activity.headerIcon.setOnClickListener(new CheckFollowFallbackListener(this));
					activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed_no));
					activity.vipIcon.setVisibility(View.GONE);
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
			}
			return;
		} else {
			// No list: same unsubscribed look, but the click opens the login dialog instead of a
			// follow confirmation.
			activity.headerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_portrayed_no));
			activity.vipIcon.setVisibility(View.GONE);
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
			activity.headerIcon.setOnClickListener(new CheckShowDialogClickListener(this));
		}
	}
}
