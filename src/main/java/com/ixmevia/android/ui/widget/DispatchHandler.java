package com.ixmevia.android.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the Runnable carried by a message of what 1000 on the main thread.
 */
class DispatchHandler extends Handler {

	DispatchHandler() {
		// The main looper makes the runnables run on the UI thread, whichever thread posts them.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored. msg.obj must be a Runnable.
		if (msg.what == 1000) {
			((Runnable) msg.obj).run();
		}
	}

}
