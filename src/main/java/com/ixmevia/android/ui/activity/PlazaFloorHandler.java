/*
 * Main-thread handler that completes the floor screen's loading. Messages 0 and 1 run the same
 * setup: they close the loading dialog, build the cover flow, process the current floor bitmap and
 * wire the save button. They then put a fresh ImageView into mapContainer with a PhotoViewAttacher
 * whose matrix changes move the brand pins. Message 2, sent by FloorImageLoadListener after each
 * floor image arrives, shows the current floor once every floor bitmap is present.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.LogUtil;

class PlazaFloorHandler extends Handler {  
     final PlazaFloorActivity activity;
     
     PlazaFloorHandler(PlazaFloorActivity activity){
    	 this.activity=activity;
     }
     
     @Override
     public void handleMessage(Message message) {

		// Built for every message, including ignored codes, and used as the full-size layout for
		// the floor image view.
		activity.brandLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		switch (message.what)
		 {
			 default: return;
			 case 0:
			 activity.loadingDialog.dismiss();
			 activity.initCoverFlow();
			 activity.floorBitmap = BitmapUtils.processBitmap(activity.floorBitmap);
			 activity.saveButton.setOnClickListener(activity);
			 
			 activity.floorImageView = new ImageView(activity);
			 activity.floorImageView.setImageBitmap(activity.floorBitmap);
			 // Clearing the container also detaches any brand pins, so PlazaPhotoMatrixListener
			 // adds them back when it next finds them without a parent.
			 activity.mapContainer.removeAllViews();
			 activity.mapContainer.addView(activity.floorImageView, activity.brandLayoutParams);
			 activity.photoViewAttacher = new uk.co.senab.photoview.PhotoViewAttacher(activity.floorImageView);
			 activity.photoViewAttacher.setOnMatrixChangeListener(activity.mapViewListener);
			 return;
			 case 1:
			 /**
			  * 加载完成地图 ,并初始化地图参了
			  */
			 activity.loadingDialog.dismiss();
			 activity.initCoverFlow();
			 activity.floorBitmap = BitmapUtils.processBitmap(activity.floorBitmap);
			 activity.saveButton.setOnClickListener(activity);
			 
			 activity.floorImageView = new ImageView(activity);
			 activity.floorImageView.setImageBitmap(activity.floorBitmap);
			 activity.mapContainer.removeAllViews();
			 activity.mapContainer.addView(activity.floorImageView, activity.brandLayoutParams);
			 activity.photoViewAttacher = new uk.co.senab.photoview.PhotoViewAttacher(activity.floorImageView);
			 activity.photoViewAttacher.setOnMatrixChangeListener(activity.mapViewListener);
			 return;
			 case 2:
			 // floorBitmaps is keyed by each floor's list position. Once its size reaches
			 // floorCount, the bitmap for currentFloorIndex is taken and shown.
			 if (activity.floorBitmaps.size() == activity.floorCount) {
				 LogUtil.error("mapSize"+activity.floorCount);
				 /**
				  * 执行到此处时所有的图片对象都以下载完成
				  */
				 activity.floorBitmap = (Bitmap) activity.floorBitmaps.get(activity.currentFloorIndex);
				 LogUtil.error("获取所有楼层地图所花时间:" + (System.currentTimeMillis() - activity.loadStartTime));
				 activity.showFloorBitmap(activity.floorBitmap);
		        }
			 return;
		 
		 }
		 
       
	     }  
     }
