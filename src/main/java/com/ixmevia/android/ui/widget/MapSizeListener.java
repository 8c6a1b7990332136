/*
 * On a global layout pass, builds a screen-sized mask bitmap for the map view and stores its size,
 * bitmap and canvas in the map view's fields. The mask is opaque white except for a cleared
 * circle, and afterwards the listener held in the map view's layoutListener field is unregistered.
 */
package com.ixmevia.android.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewTreeObserver;

import com.ixmevia.android.utils.DeviceUtil;

class MapSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyMapView mapView;

    MapSizeListener(MyMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onGlobalLayout() {
        final int width = DeviceUtil.getScreenWidth();
        final int height = DeviceUtil.getScreenHeight();
        mapView.maskWidth = width;
        mapView.maskHeight = height;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        mapView.maskBitmap = Bitmap.createBitmap(mapView.maskWidth, mapView.maskHeight, conf);
        mapView.maskCanvas = new Canvas(mapView.maskBitmap);
        mapView.maskCanvas.drawColor(0xFFFFFFFF);
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Because SRC_OUT keeps the paint only where the destination is empty, drawing over opaque
        // white clears the circle to transparent. Example: a 1080×1920 screen gives a circle
        // centred at (540, 640) with radius 360, using integer division.
        mapView.maskCanvas.drawCircle(width / 2, height / 3, width / 3, paint2);
        // 删除监听；
        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(mapView.layoutListener);
    }
}
