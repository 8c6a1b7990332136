package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the map area behind the sliding content of a DragLayout.
 */
public class MapLinearLayout extends LinearLayout {

	public MapLinearLayout(Context context) {
		// Adds nothing to LinearLayout beyond its type.
		super(context);
	}

	public MapLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
