/*
 * Close button listener: it finishes SnifferActivity, stops locationClient, clears the Baidu map
 * and plays the exit transition; overridePendingTransition comes right after finish, as Android
 * requires.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class SnifferCloseListener implements View.OnClickListener {

	final SnifferActivity activity;

	SnifferCloseListener(SnifferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.locationClient.stop();
		activity.baiduMap.clear();
		activity.overridePendingTransition(R.anim.exitanim, R.anim.exitanim2);

	}
}
