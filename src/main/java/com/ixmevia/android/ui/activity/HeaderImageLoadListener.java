/*
 * Image-loader callback that hands the finished bitmap to the activity's list view as its header
 * image; failed or cancelled loads keep the base class's empty handling.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class HeaderImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final FansMyselfNoBottomActivity activity;

	HeaderImageLoadListener(FansMyselfNoBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.listView.setHeaderImage(loadedImage);
	}
}
