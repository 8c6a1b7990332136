package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that notices when a scroll has ended and lets its content be pulled past
 * either end: the rebound view (its child) is shifted by half the pull and springs back, through
 * ScrollHandler, once the finger is lifted or the scroll ends.
 */
public class ObserverHorizontalScrollView extends HorizontalScrollView {

	final ScrollHandler handler = new ScrollHandler(this);

	boolean isTouching;

	boolean reboundEnabled = true;

	/**
	 * Each spring-back step keeps this share of the remaining offset.
	 */
	float reboundFactor = 0.8f;

	float reboundOffset;

	int targetScrollX;

	View reboundView;

	private float lastX;

	public ObserverHorizontalScrollView(Context context) {
		super(context);
	}

	public ObserverHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			reboundView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTouching = true;
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - lastX;
			lastX = ev.getX();
			if (reboundEnabled && reboundView != null) {
				// With content 800 px wide in a 300 px view, maxScroll is 500. Content no wider
				// than the view gives 0, so every pull counts as past an end.
				int maxScroll = Math.max(0, reboundView.getWidth() - getWidth());
				boolean pastStart = getScrollX() <= 0 && dx > 0;
				boolean pastEnd = getScrollX() >= maxScroll && dx < 0;
				// Once the rebound view is offset, every move keeps shifting it, so dragging back
				// reduces the offset instead of scrolling the content.
				if (pastStart || pastEnd || reboundView.getScrollX() != 0) {
					// Shifts by half the finger movement: a 40 px move to the right gives
					// scrollBy(-20). The cast drops fractions, so 1 px moves shift nothing.
					reboundView.scrollBy((int) (-dx / 2), 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			handleScrollEnd();
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The scroll counts as ended when no change follows within 100 ms.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 100);
	}

	/**
	 * Springs the rebound view back when it was pulled past an end.
	 */
	void handleScrollEnd() {
		if (reboundView != null && reboundView.getScrollX() != 0) {
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Runs after an automatic scroll to targetScrollX has settled.
	 */
	void afterAutoScroll() {
		handleScrollEnd();
	}

}
