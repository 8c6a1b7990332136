/*
 * Mirrors view pager events onto the sliding tab indicator. A page selection updates the tabs,
 * scroll progress moves the strip and triggers a redraw, and an idle state realigns the strip to
 * the current page. Every event is forwarded to the external page listener if present.
 */
package com.ixmevia.android.ui.widget;

import android.support.v4.view.ViewPager;

class TabSlidingIndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabSlidingIndicator indicator;

	TabSlidingIndicatorPageChangeListener(TabSlidingIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageSelected(position);
		}

		indicator.updateTabs();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indicator.currentPosition = position;
		indicator.positionOffset = positionOffset;
		// The strip is offset by the fraction of the current tab's width. For example, a 0.5
		// fraction on a 120 px tab gives 60 px.
		indicator.scrollToTab(position, (int) (positionOffset * indicator.tabContainer.getChildAt(position).getWidth()));
		indicator.invalidate();
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0: scroll state idle
		if (state == 0) {
			// Realigning at idle drops the fractional offset left by the final scroll callback.
			indicator.scrollToTab(indicator.viewPager.getCurrentItem(), 0);
		}
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
