package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

import com.ixmevia.android.utils.LogUtil;

/**
 * Runs requestChange off the main thread and reports the outcome through onModifyResult.
 */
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
			// Message 0 shows the failure dialog but leaves the next button unclickable.
			postingActivity.timerHandler.sendEmptyMessage(0);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// This runs even after a failure, so onModifyResult sees whatever state requestChange left
		// behind.
		postingActivity.onModifyResult();
		LogUtil.debug("onPostExecute");
	}
}
