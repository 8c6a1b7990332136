/*
 * Exit listener with the same steps as the close listener: finish, stop locationClient, clear
 * baiduMap, then the exit transition called right after finish.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class SnifferExitListener implements View.OnClickListener {
	final SnifferActivity activity;

	SnifferExitListener(SnifferActivity activity) {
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
