/*
 * Handler that takes no action for any message, whatever its what code.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		}
	}
}
