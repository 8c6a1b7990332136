package com.ixmevia.android.ui.activity;

import android.view.View;

import uk.co.senab.photoview.j;

/**
 * Tapping the photo toggles the activity's expanded state.
 */
class ShopInfoPhotoTapListener implements j {

	final ShopInfoHandler handler;

	ShopInfoPhotoTapListener(ShopInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void a(View view, float x, float y) {
		handler.activity.toggleExpand();
	}

}
