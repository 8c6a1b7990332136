/*
 * Animates a view's layout height from its height at construction to a fixed target height,
 * resizing it on every animation frame for its owning list view.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BlurHeightAnimation extends Animation {

	final BlurRefreshListView owner;
	final View target;
	final int targetHeight;
	final int heightDelta;

	protected BlurHeightAnimation(BlurRefreshListView owner, View target, int targetHeight) {
		this.owner = owner;
		this.target = target;
		this.targetHeight = targetHeight;
		heightDelta = this.targetHeight - target.getHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// At time 0 this gives the starting height and at time 1 the target. For example, with a
		// target of 200 and a start of 50, the delta is 150 and halfway gives 200 - 75 = 125.
		target.getLayoutParams().height = (int) (targetHeight - heightDelta * (1 - interpolatedTime));
		target.requestLayout();
	}

}
