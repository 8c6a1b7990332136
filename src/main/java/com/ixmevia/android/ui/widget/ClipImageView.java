package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Avatar cropper: the image can be dragged, pinched and double-tap zoomed (ClipGestureListener)
 * behind a crop circle centred in the view, the same circle ClipView draws. The image always
 * covers the circle. clip() returns the square that bounds the circle.
 */
public class ClipImageView extends ImageView {

	final Matrix imageMatrix = new Matrix();

	/**
	 * Absolute scales of the image: minScale just covers the circle's square.
	 */
	float minScale = 1f;
	float midScale = 2f;
	float maxScale = 4f;

	private final ClipGestureListener gestureListener;
	private final float[] matrixValues = new float[9];
	private final RectF imageRect = new RectF();
	private boolean matrixPending;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets imageMatrix place the image exactly as built.
		setScaleType(ScaleType.MATRIX);
		gestureListener = new ClipGestureListener(this, context);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Until the view has a size, the next onLayout builds the matrix.
		matrixPending = true;
		if (getWidth() > 0) {
			initMatrix();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A size change also resets zoom and pan to the centred minimum.
		if (matrixPending || changed) {
			initMatrix();
		}
	}

	/**
	 * Centres the image at the smallest scale that covers the crop circle.
	 */
	private void initMatrix() {
		Drawable drawable = getDrawable();
		// Returns with matrixPending still set, so a later layout tries again.
		if (drawable == null || getWidth() <= 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		matrixPending = false;
		float side = 2f * ClipView.circleRadius(getContext());
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// Cover scale. For example, a 600px side and a 1200x800 image give max(0.5, 0.75) = 0.75,
		// so the image shows at 900x600.
		minScale = Math.max(side / dw, side / dh);
		midScale = minScale * 2f;
		maxScale = minScale * 4f;
		imageMatrix.reset();
		imageMatrix.postScale(minScale, minScale);
		imageMatrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureListener.handleTouch(event);
	}

	/**
	 * Reads only the x scale, which matches the y scale because every scale here is uniform.
	 */
	public float getScale() {
		imageMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Moves the image back so that it covers the crop circle's square, then shows it through the
	 * matrix.
	 */
	void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			float radius = ClipView.circleRadius(getContext());
			float cx = getWidth() / 2f;
			float cy = getHeight() / 2f;
			imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			imageMatrix.mapRect(imageRect);
			float dx = 0;
			float dy = 0;
			// At minScale or above the image is at least as wide as the square, so only one edge
			// can be inside it.
			if (imageRect.left > cx - radius) {
				dx = cx - radius - imageRect.left;
			} else if (imageRect.right < cx + radius) {
				dx = cx + radius - imageRect.right;
			}
			if (imageRect.top > cy - radius) {
				dy = cy - radius - imageRect.top;
			} else if (imageRect.bottom < cy + radius) {
				dy = cy + radius - imageRect.bottom;
			}
			imageMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(imageMatrix);
	}

	/**
	 * The part of the image inside the crop circle's bounding square, at screen scale.
	 */
	public Bitmap clip() {
		int radius = ClipView.circleRadius(getContext());
		// With no drawable, the result stays a transparent square of full size.
		Bitmap result = Bitmap.createBitmap(2 * radius, 2 * radius, Bitmap.Config.ARGB_8888);
		Drawable drawable = getDrawable();
		if (drawable != null) {
			Canvas canvas = new Canvas(result);
			// Moves the view's centre to the bitmap's centre, so the crop square maps to
			// (0,0)..(2r,2r).
			canvas.translate(radius - getWidth() / 2f, radius - getHeight() / 2f);
			canvas.concat(imageMatrix);
			// Bounds are at intrinsic size because imageMatrix maps from intrinsic coordinates.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return result;
	}

}
