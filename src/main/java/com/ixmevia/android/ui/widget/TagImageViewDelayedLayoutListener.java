/*
 * Lays out all tags on the tag image view after the next global layout, then unregisters itself so
 * it runs only once.
 */
package com.ixmevia.android.ui.widget;

import android.view.ViewTreeObserver;

class TagImageViewDelayedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TagImageView view;

	TagImageViewDelayedLayoutListener(TagImageView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		view.layoutAllTags();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
