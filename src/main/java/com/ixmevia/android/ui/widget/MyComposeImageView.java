package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a map image with a marker drawn onto it.
 */
public class MyComposeImageView extends ImageView {

	public MyComposeImageView(Context context) {
		super(context);
	}

	public MyComposeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Draws overlay onto a copy of base with its top-left corner at (position[0], position[1]) in
	 * base's pixels, and shows the result.
	 */
	public void compose(Bitmap base, Bitmap overlay, float[] position) {
		// The result is sized to base, so any part of overlay outside it is cut off. A new bitmap
		// is made on each call.
		Bitmap composed = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(composed);
		canvas.drawBitmap(base, 0, 0, null);
		// position must hold at least two values, x then y.
		canvas.drawBitmap(overlay, position[0], position[1], null);
		setImageBitmap(composed);
	}

}
