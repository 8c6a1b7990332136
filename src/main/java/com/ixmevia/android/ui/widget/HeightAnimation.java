/*
 * Animates a view's height down to zero, starting from whatever height the view has when the
 * animation is reset, to collapse it for the owning refresh list.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

	final RefreshListView owner;
	private int startHeight;
	private int endHeight;

	View target;

	protected HeightAnimation(RefreshListView owner, View target) {
		this.owner = owner;
		this.target = target;
		endHeight = 0;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// With a start of 120, halfway gives 120 + (0 - 120) * 0.5 = 60.
		int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
		target.getLayoutParams().height = newHeight;
		target.requestLayout();
	}

	@Override
	public void reset() {
		super.reset();
		// The start height is captured on every reset, so a reused animation collapses from the
		// view's current height rather than from an old one.
		startHeight = target.getHeight();
	}

}
