/*
 * Drawing is left to CircleImageView.prepareShader, given this view, the paint and the rectangle:
 * only when it returns true is the rectangle filled as a rounded rectangle with that paint, and
 * super.onDraw is never called.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image drawn centre-cropped with rounded corners (8 dp).
 */
public class RoundImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF contentRect = new RectF();
	private final float cornerRadius;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Density 2 gives a 16 px radius.
		cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (CircleImageView.prepareShader(this, bitmapPaint, contentRect)) {
			canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, bitmapPaint);
		}
	}

}
