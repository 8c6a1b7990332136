package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that keeps moving after a fling with a damped speed and bounces back at its ends. The
 * gesture listener records the fling speed; OverscrollRunnable runs one frame every frameDelay ms
 * from the lift of the finger, and once more when the scrolling stops.
 */
public class OverscrollListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Share of the speed kept per frame, and the speed under which the motion stops.
	 */
	static float dampingFactor = 0.8f;
	static float velocityStep = 4f;

	/**
	 * Bound to the main looper, so the frames run on the UI thread whichever thread built the
	 * view.
	 */
	final Handler bounceHandler = new Handler(Looper.getMainLooper());
	final Runnable bounceRunnable = new OverscrollRunnable(this);

	View edgeChild;
	int edgeOffset;
	int firstVisibleItem;
	int lastVisibleItem;
	int visibleItemCount;
	int totalItemCount;
	int headerCount;
	int footerCount;
	int scrollState;
	long flingStartTime;
	int frameDelay = 16;
	boolean isFlinging;
	boolean isScrolling;
	boolean isPositioning;
	boolean reboundEnabled = true;
	float velocityOffsetY;

	private final GestureDetector gestureDetector;

	public OverscrollListView(Context context) {
		this(context, null);
	}

	public OverscrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new OverscrollGestureListener(this));
		// The list is its own scroll listener. Another setOnScrollListener call replaces it and
		// stops the state updates below.
		setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Fed every event before ListView handles it, so the fling speed is recorded even when the
		// list consumes the touch.
		gestureDetector.onTouchEvent(ev);
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Removing first keeps at most one frame pending when the lift and the idle state both
			// post it.
			bounceHandler.removeCallbacks(bounceRunnable);
			bounceHandler.postDelayed(bounceRunnable, frameDelay);
		}
		return handled;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;
		// One past the last visible position, so it equals totalItemCount at the end.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		// Taken on each scroll because totalItemCount includes header and footer views.
		this.headerCount = getHeaderViewsCount();
		this.footerCount = getFooterViewsCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE) {
			bounceHandler.removeCallbacks(bounceRunnable);
			bounceHandler.postDelayed(bounceRunnable, frameDelay);
		}
	}

}
