/*
 * Animates a zoom of the clip image view toward a target scale by reposting itself on the view,
 * scaling the image matrix by a fixed step around a focus point on each run. Once a step reaches
 * or passes the target, one corrective scale brings the view exactly to the target.
 */
package com.ixmevia.android.ui.widget;

class ZoomAnimationRunnable implements Runnable {

	final ClipImageView owner;

	private final float targetScale;
	private final float focusX;
	private final float focusY;
	private final float scaleFactor;

	public ZoomAnimationRunnable(ClipImageView owner, float currentScale, float targetScale, float focusX, float focusY) {
		this.owner = owner;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		// Zooming in grows the image by 7% per step and zooming out shrinks it by 7%. Equal
		// current and target scales pick the shrinking step.
		if (currentScale < targetScale) {
			scaleFactor = 1.07f;
		} else {
			scaleFactor = 0.93f;
		}
	}

	@Override
	public void run() {
		owner.imageMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
		owner.applyMatrix();
		final float currentScale = owner.getScale();

		if ((scaleFactor > 1.0f && currentScale < targetScale) || (scaleFactor < 1.0f && targetScale < currentScale)) {
			owner.post(this);
		} else {
			// For example, with a target of 2 and a scale of 2.05 after the last step, the
			// correction is 2 / 2.05, about 0.976.
			final float scaleAmount = targetScale / currentScale;
			owner.imageMatrix.postScale(scaleAmount, scaleAmount, focusX, focusY);
			owner.applyMatrix();
		}
	}
}
