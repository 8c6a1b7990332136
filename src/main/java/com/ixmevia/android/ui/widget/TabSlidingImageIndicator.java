/*
 * Builds each tab as a centred vertical column: the image for its position at 40 dp square when
 * the list has one, then a single-line title, with 8 dp side and 4 dp top and bottom padding.
 * Colouring reaches only the title, and the base class's setViewPager and notifyDataSetChanged get
 * their page, click and layout listeners from this class's overrides.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * TabSlidingIndicator whose tabs show an image (from setImageViewList, by position) above the page
 * title.
 */
public class TabSlidingImageIndicator extends TabSlidingIndicator {

	private List<CircleImageView> imageViewList;

	public TabSlidingImageIndicator(Context context) {
		super(context);
	}

	public TabSlidingImageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Images for the tabs, used when the tabs are built by setViewPager.
	 */
	public void setImageViewList(List<CircleImageView> imageViewList) {
		this.imageViewList = imageViewList;
	}

	@Override
	View createTab(int position, CharSequence title) {
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(LinearLayout.VERTICAL);
		tab.setGravity(Gravity.CENTER);
		// Positions past the list's end, or a null list, give text-only tabs.
		if (imageViewList != null && position < imageViewList.size()) {
			CircleImageView image = imageViewList.get(position);
			// A view can sit in only one parent, so an image from earlier tabs is detached before
			// notifyDataSetChanged adds it again.
			if (image.getParent() != null) {
				((ViewGroup) image.getParent()).removeView(image);
			}
			int size = dp(40);
			tab.addView(image, new LinearLayout.LayoutParams(size, size));
		}
		TextView text = new TextView(getContext());
		text.setText(title);
		text.setGravity(Gravity.CENTER);
		text.setSingleLine();
		tab.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tab.setPadding(dp(8), dp(4), dp(8), dp(4));
		return tab;
	}

	@Override
	void colorTab(View tab, int color) {
		// The title is always the last child, with or without an image.
		ViewGroup group = (ViewGroup) tab;
		((TextView) group.getChildAt(group.getChildCount() - 1)).setTextColor(color);
	}

	@Override
	ViewPager.OnPageChangeListener createPageListener() {
		return new TabPageChangeListener(this);
	}

	@Override
	View.OnClickListener createTabClickListener(int position) {
		return new TabClickListener(this, position);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new TabIndicatorLayoutListener(this);
	}

}
