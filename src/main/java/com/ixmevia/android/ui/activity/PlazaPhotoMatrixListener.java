/*
 * Keeps each brand pin anchored to its spot on the zoomable floor map. On every matrix change,
 * each pin is placed so its bottom centre sits on the brand's scaled position. A pin without a
 * parent is added to mapContainer.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixmevia.android.bean.BrandBitmap;

class PlazaPhotoMatrixListener implements uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener {
	
	final PlazaFloorActivity activity;
	
	PlazaPhotoMatrixListener(PlazaFloorActivity activity){
		this.activity=activity;
	}

	// Repositions the brand pins whenever the map's display matrix changes
	@Override
	public void onMatrixChanged(RectF rect) {
		Matrix matrix = activity.photoViewAttacher.getDisplayMatrix();
		float values[] = new float[9];
		matrix.getValues(values);
        for (BrandBitmap brandBitmap : activity.brandBitmaps) {
            ImageView pinballImage = brandBitmap.getIvPinBall();

            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(activity.shopIconBitmap.getWidth(), activity.shopIconBitmap.getHeight());

            // values[0] and values[4] are the x and y scale, and values[2] and values[5] are the
            // translation. With pos (100, 200), scale 2, translation (10, 20) and a 40x50 icon,
            // left is 200 - 20 + 10 = 190 and top is 400 - 50 + 20 = 370.
            mLayoutParams.leftMargin = (int)(brandBitmap.getPos()[0] * values[0] - activity.shopIconBitmap.getWidth() / 2 + values[2]);
            mLayoutParams.topMargin = (int)(brandBitmap.getPos()[1] * values[4] - activity.shopIconBitmap.getHeight() + values[5]);

            if (pinballImage.getParent() == null) {
                activity.mapContainer.addView(pinballImage, mLayoutParams);
            } else {
                pinballImage.setLayoutParams(mLayoutParams);
            }

        }
	}
	
}
