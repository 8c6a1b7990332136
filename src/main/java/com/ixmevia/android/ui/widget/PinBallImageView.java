package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Map pin: draws the pin bitmap given at construction over its whole size, and its image (the
 * logo) in a circle inside the pin's ball, the square at the top of the pin.
 */
public class PinBallImageView extends ImageView {

	private final Bitmap pinIcon;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Rect bounds = new Rect();

	public PinBallImageView(Context context, Bitmap pinIcon) {
		super(context);
		this.pinIcon = pinIcon;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Before layout there is nothing to draw in.
		if (width <= 0 || height <= 0) {
			return;
		}
		if (pinIcon != null) {
			bounds.set(0, 0, width, height);
			// The paint is reused across draws, so the logo shader from the last frame is cleared
			// before the pin is drawn.
			paint.setShader(null);
			canvas.drawBitmap(pinIcon, null, bounds, paint);
		}
		// The ball is the top square of the pin; the logo fills it less a 15% margin.
		float ball = Math.min(width, height);
		// A 100 x 140 view gives a 100 px ball, radius 42.5 and an 85 x 85 logo.
		float radius = ball / 2f * 0.85f;
		Bitmap logo = CircleImageView.toBitmap(getDrawable(), (int) (radius * 2), (int) (radius * 2));
		if (logo == null) {
			return;
		}
		float cx = width / 2f;
		// This is the centre of the top square, not of the view.
		float cy = ball / 2f;
		float scale = 2 * radius / Math.min(logo.getWidth(), logo.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - logo.getWidth() * scale / 2f, cy - logo.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, paint);
	}

}
