/*
 * Maps the first switch to disturbSetting, "Y" when checked and "N" otherwise, and submits the
 * profile only when that value differs from the one held in UserSession.
 */
package com.ixmevia.android.ui.activity;

import android.widget.CompoundButton;

import com.ixmevia.android.utils.UserSession;

class FirstAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NewAlertsActivity alertsActivity;

	FirstAlertSwitchListener(NewAlertsActivity newalertsactivity) {
		super();
		this.alertsActivity = newalertsactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			alertsActivity.disturbSetting = "Y";
		} else {
			alertsActivity.disturbSetting = "N";
		}
		// Comparing against the session avoids a save when the switch lands on the value already
		// stored.
		if (!UserSession.getDisturb().equals(alertsActivity.disturbSetting)) {
			alertsActivity.submitProfile();
		}
	}
}
