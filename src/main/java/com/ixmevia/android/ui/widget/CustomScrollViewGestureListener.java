/*
 * Gesture listener that reports a scroll as handled only when it moves more vertically than
 * horizontally.
 */
package com.ixmevia.android.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CustomScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CustomScrollView owner;

	CustomScrollViewGestureListener(CustomScrollView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		float abDx = Math.abs(distanceX);
		float abDy = Math.abs(distanceY);
		// Equal distances count as horizontal. For example, dx 5 and dy 5 return false.
		boolean result = abDy > abDx ? true : false;
		return result;
	}

}
