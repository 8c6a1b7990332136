/*
 * On the next global layout, positions every tag on the image view, then removes itself so later
 * layouts do not repeat the work.
 */
package com.ixmevia.android.ui.widget;

import android.view.ViewTreeObserver;

class TagImageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TagImageView view;

	TagImageViewLayoutListener(TagImageView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		view.layoutAllTags();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
