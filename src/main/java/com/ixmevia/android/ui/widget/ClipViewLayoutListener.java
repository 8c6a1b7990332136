/*
 * After the clip view is laid out, builds its overlay bitmap at the view's size: a translucent
 * dark fill, a circle cut into its centre, and a white ring drawn on that circle's edge.
 * Afterwards it removes the layout listener stored on the view.
 */
package com.ixmevia.android.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewTreeObserver;

class ClipViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ClipView owner;

	ClipViewLayoutListener(ClipView owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		int width = owner.getWidth();
		int height = owner.getHeight();

		// The radius is half the screen width minus the padding converted from dp to pixels, so it
		// depends on the display rather than on the view's own size.
		int circleRadius = owner.context.getResources().getDisplayMetrics().widthPixels / 2 - ClipView.dpToPx(owner.context, ClipView.circlePadding);
		owner.bitmap = Bitmap.createBitmap(width, height, conf);
		owner.canvas = new Canvas(owner.bitmap);
		owner.canvas.drawColor(0xaa000000);
		// SRC_OUT is set before the first circle so that the circle replaces the dark fill in that
		// area instead of being blended over it.
		owner.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		owner.canvas.drawCircle(width / 2, height / 2, circleRadius, owner.paint);
		owner.paint.setColor(Color.WHITE);
		owner.paint.setAntiAlias(true);
		owner.paint.setStrokeWidth(4);
		owner.paint.setStyle(Paint.Style.STROKE);
		// The ring reuses the paint, so it keeps the SRC_OUT mode along with the new white stroke.
		// Its radius is 2 less, which places the 4 px stroke just inside the cut edge.
		owner.canvas.drawCircle(width / 2, height / 2, circleRadius - 2, owner.paint);
		owner.getViewTreeObserver().removeGlobalOnLayoutListener(owner.layoutListener);
	}
}
