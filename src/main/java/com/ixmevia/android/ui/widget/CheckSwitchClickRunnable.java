/*
 * Runnable that performs a click on a switch button when run, so the click can be posted and
 * executed later.
 */
package com.ixmevia.android.ui.widget;

final class CheckSwitchClickRunnable implements Runnable {

	final CheckSwitchButton button;

	CheckSwitchClickRunnable(CheckSwitchButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.performClick();
	}

};
