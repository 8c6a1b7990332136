package com.ixmevia.android.ui.activity;

import com.ixmevia.android.utils.DialogUtils;

/**
 * Dismisses the loading dialog; it is posted to the main thread by LoadPostInfoTask.
 */
class DismissLoadingRunnable implements Runnable {
	final LoadPostInfoTask task;
	DismissLoadingRunnable(LoadPostInfoTask loadpostinfotask) {
		task=loadpostinfotask;
	}

	@Override
	public void run() {
		DialogUtils.dismissLoading(task.activity);
	}

}
