/*
 * Returns true for every touch, so the view it is set on consumes every event itself.
 */
package com.ixmevia.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SnifferTouchBlocker implements View.OnTouchListener {
	final SnifferActivity activity;

	SnifferTouchBlocker(SnifferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
