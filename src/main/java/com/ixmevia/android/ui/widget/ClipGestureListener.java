/*
 * Turns touches on the clip image view into pans, pinch zooms and double-tap zoom steps by editing
 * the view's image matrix and then applying it. handleTouch offers each event first to the gesture
 * detector, which reports double taps back here. Events that detector does not consume then go to
 * the scale detector and to centroid tracking, which drags the image once movement passes the
 * touch slop. Pinch scaling is held between the view's min and max scale. Double taps cycle from
 * min to mid to max and back to min through an animated zoom runnable.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class ClipGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

	final ClipImageView owner;

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final float touchSlop;

	/**
	 * Pointer count from the previous event. When it changes, the drag anchor is reset so that
	 * adding or lifting a finger does not make the centroid jump the image.
	 */
	private float lastPointerCount;
	private float lastX;
	private float lastY;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	public ClipGestureListener(ClipImageView owner, Context context) {
		this.owner = owner;
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, this);

		gestureDetector.setOnDoubleTapListener(this);

		// Scaled touch slop is the distance the centroid must move from the anchor before a drag
		// begins.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

	}

	public boolean handleTouch(MotionEvent event) {
		// Events consumed by the gesture detector skip scaling and panning entirely. Either way
		// the method reports the event as handled.
		if (!gestureDetector.onTouchEvent(event)) {
			scaleDetector.onTouchEvent(event);

			float x, y;
			int pointerCount = event.getPointerCount();
			x = y = 0;
			// Averages all pointers. For example, fingers at (100, 200) and (300, 400) give a
			// centroid of (200, 300).
			for (int i = 0; i < pointerCount; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x = x / pointerCount;
			y = y / pointerCount;

			if (pointerCount != lastPointerCount) {
				dragging = false;
				if (velocityTracker != null) {
					velocityTracker.clear();
				}
				lastX = x;
				lastY = y;
			}

			lastPointerCount = pointerCount;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(event);

				lastX = x;
				lastY = y;
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = x - lastX;
				float deltaY = y - lastY;
				if (!dragging) {
					// Once set, dragging stays on until the pointer count changes or a new down
					// event arrives. For example, a 3 by 4 pixel move is a distance of 5, which is
					// compared with the slop.
					dragging = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) >= touchSlop;
				}

				if (dragging) {
					if (owner.getDrawable() != null) {

						owner.imageMatrix.postTranslate(deltaX, deltaY);
						owner.applyMatrix();
					}

					// The anchor moves only while dragging, so before the slop is passed the
					// distance keeps being measured from the original anchor.
					lastX = x;
					lastY = y;

					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Zeroing the count forces the next gesture to reset its anchor on its first
				// event.
				lastPointerCount = 0;
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		try {
			float scale = owner.getScale();
			// The zoom is centred on the middle of the view, not on the tapped point.
			float x = owner.getWidth() / 2;
			float y = owner.getHeight() / 2;

			// Below mid, the image zooms to mid. From mid up to just under max, it zooms to max.
			// At or above max, it returns to min. For example, with min 1, mid 2 and max 3, a
			// scale of 2.5 zooms to 3.
			if (scale < owner.midScale) {
				owner.post(new ZoomAnimationRunnable(owner, scale, owner.midScale, x, y));
			} else if ((scale >= owner.midScale) && (scale < owner.maxScale)) {
				owner.post(new ZoomAnimationRunnable(owner, scale, owner.maxScale, x, y));
			} else {
				owner.post(new ZoomAnimationRunnable(owner, scale, owner.minScale, x, y));
			}
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = owner.getScale();
		float scaleFactor = detector.getScaleFactor();

		// Scaling happens only when there is an image and the pinch moves away from a limit
		// already reached. For example, at max scale a spreading pinch is ignored but a closing
		// pinch is applied.
		if (owner.getDrawable() != null && ((scale < owner.maxScale && scaleFactor > 1f) || (scale > owner.minScale && scaleFactor < 1f))) {
			// The factor is clamped so the result lands exactly on a limit. For example, scale 2.8
			// with max 3 and factor 1.2 would give 3.36, so the factor becomes 3 / 2.8, about
			// 1.07.
			if (scaleFactor * scale < owner.minScale)
				scaleFactor = owner.minScale / scale;
			if (scaleFactor * scale > owner.maxScale)
				scaleFactor = owner.maxScale / scale;

			owner.imageMatrix.postScale(scaleFactor, scaleFactor, owner.getWidth() / 2, owner.getHeight() / 2);
			owner.applyMatrix();
		}

		return true;

	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

}
