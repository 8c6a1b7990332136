/*
 * Image-loader callback for the plaza's map preview. When the floor picture chosen by
 * PlazaInfoHandler loads, it is processed and shown on the map button. The floor button's loading
 * animation is hidden, and the map button is then resized against the content scroll view.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.ixmevia.android.utils.BitmapUtils;

class PlazaBitmapLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	final PlazaInfoHandler handler;
	
	PlazaBitmapLoadListener(PlazaInfoHandler handler){
		this.handler=handler;
	}

	// Called once the map preview image has been loaded
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		
        Bitmap bitmap1 = BitmapUtils.processBitmap(bitmap);

        handler.activity.mapButton.setImageBitmap(bitmap1);
        handler.activity. floorButton.setVisibility(View.INVISIBLE);
        BitmapUtils.resizeImageView( handler.activity.contentScroll,  handler.activity.mapButton);
    }
}
