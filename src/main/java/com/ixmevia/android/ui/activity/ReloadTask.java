/*
 * Runs requestChange in the background. On any exception it clears mobileResponse and sends
 * message 0 to timerHandler; otherwise onPostExecute passes the result to onModifyResult on the UI
 * thread.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.utils.LogUtil;

class ReloadTask extends AsyncTask<Void, Void, Void> {
	final ModifiedPhoneNumber postingActivity;

	ReloadTask(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.postingActivity = modifiedphonenumber;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			postingActivity.requestChange();
		} catch (Exception e) {
			postingActivity.mobileResponse = null;
			postingActivity.timerHandler.sendEmptyMessage(0);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// After a failure mobileResponse is null and the error handler has already been told.
		if (postingActivity.mobileResponse == null) {
			return;
		}
		// This is reached only with a non-null mobileResponse, so onModifyResult can read it.
		postingActivity.onModifyResult();
		LogUtil.debug("onPostExecute");
	}
}
