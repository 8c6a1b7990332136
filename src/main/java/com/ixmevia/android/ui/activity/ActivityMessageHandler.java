/*
 * Forwards every message to the BaseNetConnectActivity it holds through a weak reference, so
 * queued messages never keep the activity alive and are dropped once it is collected.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityMessageHandler extends Handler {

	private WeakReference<BaseNetConnectActivity> activityRef;

	public ActivityMessageHandler(BaseNetConnectActivity activity) {
		this.activityRef = new WeakReference<BaseNetConnectActivity>(
				activity);
	}

	@Override
	public void handleMessage(Message msg) {

		if (activityRef.get() != null) {
			activityRef.get().handleMessage(msg);
		}
	}
}
