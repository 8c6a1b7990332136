package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: draws its image centre-cropped into the largest circle that fits its content
 * area.
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF contentRect = new RectF();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the square image is not drawn. The view is empty when
		// there is no drawable or no content area.
		if (!prepareShader(this, bitmapPaint, contentRect)) {
			return;
		}
		// The circle's diameter is the shorter side of the content area.
		float radius = Math.min(contentRect.width(), contentRect.height()) / 2f;
		canvas.drawCircle(contentRect.centerX(), contentRect.centerY(), radius, bitmapPaint);
	}

	/**
	 * Sets on paint a shader that centre-crops the view's drawable into its content area, and puts
	 * that area in rect. Returns false when there is nothing to draw.
	 */
	static boolean prepareShader(ImageView view, Paint paint, RectF rect) {
		rect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(),
				view.getHeight() - view.getPaddingBottom());
		Bitmap bitmap = toBitmap(view.getDrawable(), (int) rect.width(), (int) rect.height());
		// A width or height of zero or less means the padding fills the view.
		if (bitmap == null || rect.width() <= 0 || rect.height() <= 0) {
			return false;
		}
		// The larger ratio makes the bitmap cover both axes, overflowing on one. For example, a
		// 100x100 area and a 200x100 bitmap give scale 1 and an x shift of -50.
		float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(rect.left + (rect.width() - bitmap.getWidth() * scale) / 2f,
				rect.top + (rect.height() - bitmap.getHeight() * scale) / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		return true;
	}

	/**
	 * The drawable as a bitmap; drawables without a bitmap are drawn at their intrinsic size, or at
	 * the given size when they have none.
	 */
	static Bitmap toBitmap(Drawable drawable, int width, int height) {
		if (drawable == null) {
			return null;
		}
		// The bitmap is returned as it is, unscaled; the shader matrix does the scaling.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// An intrinsic size wins over the given size.
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			width = drawable.getIntrinsicWidth();
			height = drawable.getIntrinsicHeight();
		}
		if (width <= 0 || height <= 0) {
			return null;
		}
		// Non-bitmap drawables get a new bitmap on every call.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

}
