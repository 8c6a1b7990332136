/*
 * Keeps a row of six page-indicator dots on the AboutSoda activity in step with a ViewPager. When
 * a page is selected, the dot for that page gets the focused drawable, the dots beside it get the
 * normal one, and the new position is saved in the activity's pageIndex. Scroll and scroll-state
 * events are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.support.v4.view.ViewPager;
import com.ixmevia.android.R;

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
		// Only the dots next to the new page are reset, which covers a move of one page in either
		// direction. For example, selecting position 2 focuses pageImage3 and resets pageImage2
		// and pageImage4.
		switch (position) {
		case 0:
			activity.pageImage1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		case 1:
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		case 2:
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		case 3:
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			activity.pageImage3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		case 4:
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage4.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			activity.pageImage6.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		case 5:
			activity.pageImage6.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_focused));
			activity.pageImage5.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_dot_normal));
			break;
		}
		// Recorded for every position, including any outside 0 to 5 for which no dot changes.
		activity.pageIndex = position;

	}

}
