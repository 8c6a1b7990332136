/*
 * Drag helper callback that lets only the layout's content view be dragged horizontally, and only
 * when the layout's listener allows it. Positions are clamped by the layout's restrictOffset. Each
 * move stores the clamped offset, passes it to updateOffset and redraws. On release, the view is
 * opened or closed according to fling velocity or how far it was pulled.
 */
package com.ixmevia.android.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragLayoutCallback extends ViewDragHelper.Callback {

	final DragLayout owner;

	DragLayoutCallback(DragLayout owner) {
		this.owner = owner;
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return owner.dragRange;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return child == owner.dragContent ? owner.restrictOffset(left) : left;

	}

	@Override
	public void onViewDragStateChanged(int state) {
		super.onViewDragStateChanged(state);
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		// A leftward fling closes. A slow release closes only if less than half the range is
		// uncovered: with a range of 600, left 250 closes and left 350 opens. A rightward fling
		// faster than 1 always opens.
		if (xvel < -1.0f) {
			owner.close();
		} else if (Math.abs(xvel) <= 1.0f && owner.dragContent.getLeft() < owner.dragRange / 2.0f) {
			owner.close();
		} else {
			owner.open();
		}
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		owner.currentOffset = owner.dragContent.getLeft();
		owner.currentOffset = owner.restrictOffset(owner.currentOffset);
		owner.updateOffset(owner.currentOffset);
		owner.invalidate();
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {

		// With no listener set, no view can be captured, so the layout cannot be dragged at all.
		if (owner.listener != null) {
			return owner.listener.canDrag() && child == owner.dragContent;
		} else {
			return false;
		}

	}

	@Override
	public void onViewCaptured(View capturedChild, int activePointerId) {
		super.onViewCaptured(capturedChild, activePointerId);
	}

}
