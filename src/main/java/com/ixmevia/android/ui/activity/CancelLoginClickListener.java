/*
 * Handles the cancel click on the third-party login screen by blanking the stored openId
 * preference, then closing the activity with the shared enter and exit animations.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.PrefsUtil;

class CancelLoginClickListener implements View.OnClickListener {
	
	final ThirdLoginRegisterActivity activity;
	
	CancelLoginClickListener(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}

	@Override
	public void onClick(View v) {
		// Forget the third-party account before leaving
		PrefsUtil.putString(activity, "openId", "");
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

}
