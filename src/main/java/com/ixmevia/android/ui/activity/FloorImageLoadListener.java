package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.ixmevia.android.utils.LogUtil;

class FloorImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener{
	
	final int position;
	final PlazaFloorActivity activity;
	
   FloorImageLoadListener(PlazaFloorActivity activity,int position){
	
	   this.activity=activity;
	   this.position=position;
   }

	// Called once the floor image has been loaded
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		// Results are keyed by floor position, so loads finishing out of order still land in the
		// right slot.
		activity.floorBitmaps.put(position,loadedImage);
        // The progress value is the count of floors loaded so far.
        activity.loadingDialog.setProgress(activity.floorBitmaps.size());
        LogUtil.error(""+loadedImage);
        // Code 2 is sent only when every floor map has arrived.
        if (activity.floorBitmaps.size() == activity.plazaMaps.size()) {
            Message message = new Message();
            message.what = 2;
            activity.loadHandler.sendMessage(message);
        }
	}

	// A load of the same image that ends first, such as the mall screen's map preview, cancels
	// this one; the floor image is then asked for again, so the loading dialog still completes.
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ImageLoader.getInstance().loadImage(imageUri, activity.imageOptions, this);
	}

}
