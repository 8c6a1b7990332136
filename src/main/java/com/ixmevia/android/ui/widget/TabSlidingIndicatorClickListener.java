/*
 * Click listener bound to one tab index; a click moves the sliding indicator's view pager to that
 * index.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;

class TabSlidingIndicatorClickListener implements View.OnClickListener {

	final TabSlidingIndicator indicator;
	final int position;

	TabSlidingIndicatorClickListener(TabSlidingIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		indicator.viewPager.setCurrentItem(position);
	}

}
