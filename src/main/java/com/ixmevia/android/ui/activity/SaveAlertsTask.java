/*
 * Calls saveProfile off the UI thread and, when it returns without throwing, runs
 * handleProfileResult on the UI thread. An exception clears profileResponse, so the result step is
 * skipped.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

class SaveAlertsTask extends AsyncTask<Void, Void, Void> {
	final NewAlertsActivity alertsActivity;

	SaveAlertsTask(NewAlertsActivity newalertsactivity) {
		super();
		this.alertsActivity = newalertsactivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			alertsActivity.saveProfile();
		} catch (Exception e) {
			alertsActivity.profileResponse = null;
			// Message 1 goes to the activity handler, and handleProfileResult is then skipped.
			alertsActivity.handler.sendEmptyMessage(1);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// A null profileResponse after a normal return skips handleProfileResult as well.
		if (alertsActivity.profileResponse == null) {
			return;
		}
		alertsActivity.handleProfileResult();
	}
}
