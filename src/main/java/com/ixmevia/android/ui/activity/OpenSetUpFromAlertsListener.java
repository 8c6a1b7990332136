/*
 * Starts SetUpActivity with a slide transition and then finishes the alerts screen, so that screen
 * is not left on the back stack.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OpenSetUpFromAlertsListener implements View.OnClickListener {
	final NewAlertsActivity alertsActivity;

	OpenSetUpFromAlertsListener(NewAlertsActivity newalertsactivity) {
		super();
		this.alertsActivity = newalertsactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(alertsActivity, SetUpActivity.class);
		AppUtils.startActivityWithSlide(intent);
		alertsActivity.finish();
	}
}
