/*
 * Crops the preview image on a background thread and scales it with 750 and 563 as arguments. It
 * saves the result as "myphoto" and stores the returned value in shareContent. It then posts 7 to
 * uiHandler, or 0 with an error text when saving throws IOException.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;

import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.IOException;

class LabelCropThread extends Thread {
	final LabelPhotoClickListener clickListener;

	LabelCropThread(LabelPhotoClickListener clickListener2) {
		this.clickListener = clickListener2;
	}

	@Override
	public void run() {
		try {
			Bitmap b = clickListener.activity.previewImage.getCropImage();

			clickListener.activity.shareContent = FileUtils.saveBitmap("myphoto", BitmapUtils.scaleBitmap(b, 750d, 563d));

			clickListener.activity.uiHandler.sendEmptyMessage(7);

		} catch (IOException e) {
			e.printStackTrace();
			clickListener.activity.uiHandler.obtainMessage(0, "磁盘读写异常").sendToTarget();
		}
	}
}
