/*
 * While the button's polling flag is set, each run calls the button's poll step and reposts itself
 * through RunnableDispatcher.
 */
package com.ixmevia.android.ui.widget;

final class CheckSwitchPollRunnable implements Runnable {

	final CheckSwitchButton button;

	CheckSwitchPollRunnable(CheckSwitchButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		// Clearing the flag ends the loop, because the runnable is reposted only while the flag is
		// set.
		if (button.isPolling) {
			button.poll();
			RunnableDispatcher.post(this);
		}
	}

};
