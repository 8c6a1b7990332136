package com.ixmevia.android.ui.widget;

import android.support.v4.view.eh;

/**
 * Mirrors pager callbacks onto the indicator, then forwards each one to the optional outer
 * listener.
 */
class TabSlidingIndicatorPageChangeListener implements eh {

	final TabSlidingIndicator indicator;

	TabSlidingIndicatorPageChangeListener(TabSlidingIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void a(int position) {
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.a(position);
		}

		indicator.updateTabs();
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		indicator.currentPosition = position;
		indicator.positionOffset = positionOffset;
		// The pixel offset is the fraction of the current tab's width scrolled past.
		indicator.scrollToTab(position, (int) (positionOffset * indicator.tabContainer.getChildAt(position).getWidth()));
		indicator.invalidate();
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.a(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void b(int state) {
		// 0: scroll state idle
		if (state == 0) {
			// When scrolling stops, snap to the settled page with zero offset.
			indicator.scrollToTab(indicator.viewPager.getCurrentItem(), 0);
		}
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.b(state);
		}
	}
}
