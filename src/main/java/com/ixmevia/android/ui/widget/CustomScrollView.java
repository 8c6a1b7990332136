package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes a touch from its children only for mostly vertical scrolls, so
 * horizontal gestures still reach them.
 */
public class CustomScrollView extends ScrollView {

	private final GestureDetector gestureDetector;

	public CustomScrollView(Context context) {
		this(context, null);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new CustomScrollViewGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The detector sees every event, so that it knows where the gesture started.
		boolean vertical = gestureDetector.onTouchEvent(ev);
		// Intercepts only when ScrollView would and the detector reports a vertical gesture.
		// Otherwise the child keeps the touch.
		return super.onInterceptTouchEvent(ev) && vertical;
	}

}
