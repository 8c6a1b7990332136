package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sliding panel: its last child (the content) slides right by dragRange, uncovering the children
 * below it (the map and its MapFrameLayout of pins). Finger drags go through a ViewDragHelper and
 * only while the listener's canDrag() allows them; open() and close() move the content at once.
 * The listener hears onSlide for every move, and onOpen / onClose when the content reaches an end.
 */
public class DragLayout extends FrameLayout {

	private final ViewDragHelper dragHelper;

	View dragContent;

	/**
	 * How far the content slides when open: 80% of this layout's width.
	 */
	int dragRange;

	/**
	 * The content's left edge, 0 (closed) to dragRange (open).
	 */
	int currentOffset;

	DragLayoutListener listener;

	private MapFrameLayout mFrameLayout;

	private DragLayoutState status = DragLayoutState.Close;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new DragLayoutCallback(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// The last child is drawn on top, so it is the sliding content.
			dragContent = getChildAt(getChildCount() - 1);
		}
		// Depth-first search that takes the first match. The result is null when there is none.
		mFrameLayout = findMapFrame(this);
	}

	private static MapFrameLayout findMapFrame(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof MapFrameLayout) {
				return (MapFrameLayout) child;
			}
			if (child instanceof ViewGroup) {
				MapFrameLayout found = findMapFrame((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public MapFrameLayout getmFrameLayout() {
		return mFrameLayout;
	}

	public void setListener(DragLayoutListener listener) {
		this.listener = listener;
	}

	public DragLayoutState getStatus() {
		return status;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For example, a width of 1080 gives a dragRange of 864.
		dragRange = (int) (w * 0.8f);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The content keeps its slid position across layout passes.
		if (dragContent != null && currentOffset != 0) {
			dragContent.offsetLeftAndRight(currentOffset - dragContent.getLeft());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the whole gesture coming to the helper.
		dragHelper.processTouchEvent(event);
		return true;
	}

	/**
	 * open() and close() jump at once, without animation.
	 */
	public void open() {
		// Covers open() before the first size change. If the view has no width yet, this still
		// moves to 0.
		if (dragRange == 0) {
			dragRange = (int) (getWidth() * 0.8f);
		}
		moveContent(dragRange);
	}

	public void close() {
		moveContent(0);
	}

	private void moveContent(int left) {
		if (dragContent == null) {
			return;
		}
		// offsetLeftAndRight moves by a delta, so the current left is subtracted.
		dragContent.offsetLeftAndRight(left - dragContent.getLeft());
		currentOffset = left;
		updateOffset(left);
		invalidate();
	}

	/**
	 * Clamps a content position to 0..dragRange.
	 */
	int restrictOffset(int offset) {
		return Math.max(0, Math.min(offset, dragRange));
	}

	/**
	 * Reports the content at offset: onSlide with the open fraction, then onOpen / onClose when the
	 * content has just reached an end.
	 */
	void updateOffset(int offset) {
		// For example, offset 432 of 864 gives 0.5. A dragRange of 0 gives 0, which avoids
		// dividing by zero.
		float fraction = dragRange > 0 ? offset / (float) dragRange : 0f;
		DragLayoutState last = status;
		if (offset <= 0) {
			status = DragLayoutState.Close;
		} else if (offset >= dragRange) {
			status = DragLayoutState.Open;
		} else {
			status = DragLayoutState.Draging;
		}
		// The status is kept up to date even with no listener.
		if (listener == null) {
			return;
		}
		listener.onSlide(fraction);
		// onOpen and onClose fire only on the transition, not again for each move at an end.
		if (status != last) {
			if (status == DragLayoutState.Open) {
				listener.onOpen();
			} else if (status == DragLayoutState.Close) {
				listener.onClose();
			}
		}
	}

}
