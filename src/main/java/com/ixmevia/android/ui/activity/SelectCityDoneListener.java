/*
 * Done button on the city picker. It closes the screen only when the activity reports a selected
 * city; otherwise it shows a toast and stays open.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class SelectCityDoneListener implements android.view.View.OnClickListener {

	final SelectCityActivity activity;

	SelectCityDoneListener(SelectCityActivity selectcityactivity) {
		activity = selectcityactivity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.hasSelectedCity()) {
			AppUtils.showToast("\u8bf7\u9009\u62e9\u57ce\u5e02");
			return;
		} else {
			activity.finish();
			return;
		}
	}
};
