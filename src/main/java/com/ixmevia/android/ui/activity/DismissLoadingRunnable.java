/*
 * Runs on the main thread through AppUtils.runOnMainThread from LoadPostInfoTask and closes the
 * activity's progress dialog there.
 */
package com.ixmevia.android.ui.activity;

class DismissLoadingRunnable implements Runnable {
	final LoadPostInfoTask task;
	DismissLoadingRunnable(LoadPostInfoTask loadpostinfotask) {
		task=loadpostinfotask;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
	}

}
