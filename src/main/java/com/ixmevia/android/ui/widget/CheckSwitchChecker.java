/*
 * Runnable that sets a fixed checked state on a switch button when it runs, so the change can be
 * posted and applied later.
 */
package com.ixmevia.android.ui.widget;

class CheckSwitchChecker implements Runnable {

	final boolean checked;

	final CheckSwitchButton button;

	CheckSwitchChecker(CheckSwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}

}
