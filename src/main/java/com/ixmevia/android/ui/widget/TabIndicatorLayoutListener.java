/*
 * Runs after the indicator's next global layout. It unregisters itself, scrolls the tab strip to
 * the pager's current page, and reports that page as selected to the external page listener if one
 * is set.
 */
package com.ixmevia.android.ui.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TabIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TabSlidingImageIndicator indicator;

	TabIndicatorLayoutListener(TabSlidingImageIndicator indicator) {
		this.indicator = indicator;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// API levels below 16 have only the older removal method, hence the version check.
		if (Build.VERSION.SDK_INT < 16) {
			indicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		indicator.currentPosition = indicator.viewPager.getCurrentItem();
		indicator.scrollToTab(indicator.currentPosition, 0);

		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageSelected(indicator.currentPosition);
		}

	}
}
