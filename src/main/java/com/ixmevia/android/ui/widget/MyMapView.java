package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Frame around the map that draws a white mask with a round hole over it; MapSizeListener builds
 * the mask after the first layout.
 */
public class MyMapView extends FrameLayout {

	Bitmap maskBitmap;
	Canvas maskCanvas;
	int maskWidth;
	int maskHeight;
	final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	public MyMapView(Context context) {
		this(context, null);
	}

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		layoutListener = new MapSizeListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The mask is drawn after the children, so it lies over the map.
		super.dispatchDraw(canvas);
		if (maskBitmap != null) {
			canvas.drawBitmap(maskBitmap, 0, 0, null);
		}
	}

}
