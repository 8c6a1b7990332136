/*
 * Runs the activity's changeShowAnim on a view when it gains focus; losing focus does nothing.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ThirdFocusAnimListener implements View.OnFocusChangeListener {
	final NewAlertsActivity alertsActivity;

	ThirdFocusAnimListener(NewAlertsActivity newalertsactivity) {
		super();
		this.alertsActivity = newalertsactivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			alertsActivity.changeShowAnim(view);
		}
	}
}
