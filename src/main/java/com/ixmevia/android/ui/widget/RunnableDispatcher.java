/*
 * Sends each runnable as a message tagged 1000 to a shared static handler, delayed by 16 ms.
 */
package com.ixmevia.android.ui.widget;

import android.os.Handler;
import android.os.Message;

public class RunnableDispatcher {

	private static final Handler mainHandler = new DispatchHandler();

	public static void post(Runnable runnable) {
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = runnable;
		mainHandler.sendMessageDelayed(msg, 16);
	}
}
