/*
 * Retry button handler wired for code 6; it calls the activity's show-bar registration and only
 * prints any exception that call throws.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {
	final FansMyselfHandler handler;

	RetryClickListener3(FansMyselfHandler handler) {this.handler = handler;}

	@Override
	public void onClick(View v) {
		try {
			handler.activity.registerShowBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
