/*
 * Records the selected guide page index in the activity's currentPage. The switch has only a
 * default branch, so every position is stored; scroll callbacks do nothing.
 */
package com.ixmevia.android.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 导航页面事件监听
 * 
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		default:
			activity.currentPage = position;
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
