/*
 * Maps the second switch to vibrateSetting, "Y" when checked and "N" otherwise, and submits the
 * profile only when that value differs from the one held in UserSession.
 */
package com.ixmevia.android.ui.activity;

import android.widget.CompoundButton;

import com.ixmevia.android.utils.UserSession;

class SecondAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NewAlertsActivity alertsActivity;

	SecondAlertSwitchListener(NewAlertsActivity newalertsactivity) {
		super();
		this.alertsActivity = newalertsactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			alertsActivity.vibrateSetting = "Y";
		} else {
			alertsActivity.vibrateSetting = "N";
		}
		// Comparing against the session avoids a save when the switch lands on the value already
		// stored.
		if (!UserSession.getVibrate().equals(alertsActivity.vibrateSetting)) {
			alertsActivity.submitProfile();
		}
	}
}
