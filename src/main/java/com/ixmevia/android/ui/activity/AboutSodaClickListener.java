/*
 * Click handler that shows the activity's loading dialog first and then starts its update check.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class AboutSodaClickListener implements View.OnClickListener {
	final AboutSoda activity;

	AboutSodaClickListener(AboutSoda activity) {this.activity = activity;}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.show();
		activity.checkForUpdate();
	}
}
