package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Overlay over the map that holds the plaza pins, placed by their layout margins.
 */
public class MapFrameLayout extends FrameLayout {

	public MapFrameLayout(Context context) {
		// DragLayout finds this view by type at any depth.
		super(context);
	}

	public MapFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
