/*
 * One-time layout callback. Once the image container's parent has been measured, it stores that
 * width in imageWidth. On the first layout it adds the post's image list, or a single cover image
 * when imgs is null. It then unregisters itself.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CommentActivity activity;
	CommentLayoutListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.imagesLoaded = true;
		// The width is read here because measured sizes are 0 until layout has run.
		activity.imageWidth = ((View) activity.imageContainer.getParent())
				.getMeasuredWidth();
		if (activity.firstLayout	&& activity.postInfo.result.imgs != null) {
			activity.firstLayout = false;
			activity.addImages();
		} else{
			if (activity.firstLayout	&& activity.postInfo.result.imgs == null) {
				activity.firstLayout = false;
				activity.addCoverImage();
			} 
		}
		// Removing the listener stops later layout passes from calling it; firstLayout also guards
		// against adding the images twice.
		activity.imageContainer.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);
	}

}
