/*
 * Taps on the shop image call the activity's toggleExpand; ShopInfoHandler attaches this listener
 * when it shows the details, and the tap coordinates are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ShopInfoPhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

	final ShopInfoHandler handler;

	ShopInfoPhotoTapListener(ShopInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		handler.activity.toggleExpand();
	}

}
