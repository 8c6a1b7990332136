/*
 * Click listener for one tab that switches the indicator's view pager to the tab's position, which
 * is fixed when the listener is created.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final TabSlidingImageIndicator indicator;
	final int position;

	TabClickListener(TabSlidingImageIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		indicator.viewPager.setCurrentItem(position);
	}

}
