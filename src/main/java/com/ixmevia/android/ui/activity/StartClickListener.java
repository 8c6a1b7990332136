package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.PrefsUtil;

/**
 * Leaves the guide (start button and the "skip" text of every page): marks it as seen, so the
 * splash goes straight to the main screen next time, then opens the main screen.
 */
class StartClickListener implements View.OnClickListener {

	final GuideActivity activity;

	StartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrefsUtil.putBoolean(activity, "isGuided", true);
		AppUtils.startActivityWithAnim(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
