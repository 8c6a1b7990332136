package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Puts the loaded bitmap into the list view's header once loading completes.
 */
class HeaderImageLoadListener extends com.e.a.b.f.c {
	final FansMyselfNoBottomActivity activity;

	HeaderImageLoadListener(FansMyselfNoBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		activity.listView.setHeaderImage(loadedImage);
	}
}
