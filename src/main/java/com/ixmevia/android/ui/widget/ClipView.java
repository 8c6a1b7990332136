package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Dark mask with a clear circle and a white ring, laid over a ClipImageView for avatar cropping.
 * The mask is built by ClipViewLayoutListener once the view has its size.
 */
public class ClipView extends View {

	/**
	 * Gap in dp between the circle and the screen's left and right edges.
	 */
	static int circlePadding = 20;

	Bitmap bitmap;
	Canvas canvas;
	final Paint paint = new Paint();
	final Context context;
	final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	public ClipView(Context context) {
		this(context, null);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layoutListener = new ClipViewLayoutListener(this);
		// The mask can only be built once layout gives the view a size.
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel. For example, 20dp at density 1.33 gives 26.6, which rounds
		// to 27.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Radius of the crop circle: half the screen width less the padding.
	 */
	static int circleRadius(Context context) {
		// Uses the screen width, not the view's width. For example, 1080px at density 3 gives 540
		// - 60 = 480.
		return context.getResources().getDisplayMetrics().widthPixels / 2 - dpToPx(context, circlePadding);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing extra is drawn until the mask bitmap exists.
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

}
