package com.ixmevia.android.ui.activity;

import android.support.v4.view.ViewPager;

public class AboutPageChangeListener implements ViewPager.OnPageChangeListener {

	final AboutSoda activity;

	public AboutPageChangeListener(AboutSoda activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.pageImage1.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		case 1:
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage1.setImageDrawable(activity.getResources().getDrawable(2130837749));
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		case 2:
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(2130837749));
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		case 3:
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(2130837749));
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		case 4:
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(2130837749));
			activity.pageImage6.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		case 5:
			activity.pageImage6.setImageDrawable(activity.getResources().getDrawable(2130837748));
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(2130837749));
			break;
		}
		activity.pageIndex = position;

	}

}
