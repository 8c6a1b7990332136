/*
 * Runnable that asks a PinPositionThread's pin view to lay itself out again; it is posted to the
 * main thread after the pin's margins change.
 */
package com.ixmevia.android.login;

class LayoutRequestRunnable implements Runnable{
	final PinPositionThread thread;

	LayoutRequestRunnable(PinPositionThread pinPositionThread) {
		thread = pinPositionThread;
	}

	@Override
	public void run() {
		thread.pin.requestLayout();
	}
}
