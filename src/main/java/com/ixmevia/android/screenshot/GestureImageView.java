package com.ixmevia.android.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Photo that one finger drags and two fingers zoom and rotate. A new image is centred at the
 * scale that just covers the view (scaleAdjust). The placement can be read (getDrawableStatus)
 * and put back (restoreImageState, setImageWithStatus), and getCropImage returns what the view
 * shows.
 */
public class GestureImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private float centerX;
	private float centerY;
	private float scale = 1f;
	private float rotation;
	private float scaleAdjust = 1f;

	/**
	 * Set while a new image waits for the view's size to be placed.
	 */
	private boolean placementPending;

	private final Matrix drawMatrix = new Matrix();

	private float lastX;
	private float lastY;
	private float lastDistance;
	private float lastAngle;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		placementPending = true;
		if (getWidth() > 0) {
			reset();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (placementPending) {
			reset();
		} else {
			redraw();
		}
	}

	/**
	 * Centres the image, unrotated, at the scale that just covers the view.
	 */
	public void reset() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() <= 0 || getHeight() <= 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			placementPending = true;
			return;
		}
		placementPending = false;
		scaleAdjust = Math.max(getWidth() / (float) drawable.getIntrinsicWidth(),
				getHeight() / (float) drawable.getIntrinsicHeight());
		scale = scaleAdjust;
		centerX = getWidth() / 2f;
		centerY = getHeight() / 2f;
		rotation = 0;
		redraw();
	}

	/**
	 * Shows the image with the current placement.
	 */
	public void redraw() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		drawMatrix.reset();
		drawMatrix.postTranslate(-drawable.getIntrinsicWidth() / 2f, -drawable.getIntrinsicHeight() / 2f);
		drawMatrix.postScale(scale, scale);
		drawMatrix.postRotate(rotation);
		drawMatrix.postTranslate(centerX, centerY);
		setImageMatrix(drawMatrix);
		invalidate();
	}

	public DrawableStatus getDrawableStatus() {
		DrawableStatus status = new DrawableStatus();
		Drawable drawable = getDrawable();
		float halfWidth = drawable == null ? 0 : drawable.getIntrinsicWidth() * scale / 2f;
		float halfHeight = drawable == null ? 0 : drawable.getIntrinsicHeight() * scale / 2f;
		status.left = centerX - halfWidth;
		status.top = centerY - halfHeight;
		status.right = centerX + halfWidth;
		status.bottom = centerY + halfHeight;
		status.scale = scale;
		status.x = centerX;
		status.y = centerY;
		status.rotation = rotation;
		status.scaleAdjust = scaleAdjust;
		return status;
	}

	/**
	 * Shows bitmap with a saved placement (see getDrawableStatus).
	 */
	public void restoreImageState(Bitmap bitmap, float scale, float x, float y, float rotation, float scaleAdjust) {
		setImageBitmap(bitmap);
		placementPending = false;
		this.scale = scale;
		this.centerX = x;
		this.centerY = y;
		this.rotation = rotation;
		this.scaleAdjust = scaleAdjust;
		redraw();
	}

	/**
	 * Shows bitmap, unrotated, in the bounds left, top, right, bottom at the given scale.
	 */
	public void setImageWithStatus(Bitmap bitmap, float left, float top, float right, float bottom, float scale) {
		setImageBitmap(bitmap);
		placementPending = false;
		this.scale = scale;
		this.centerX = (left + right) / 2f;
		this.centerY = (top + bottom) / 2f;
		this.rotation = 0;
		redraw();
	}

	/**
	 * What the view shows, as a bitmap of its size; before the view has a size, the whole image.
	 */
	public Bitmap getCropImage() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		if (getWidth() <= 0 || getHeight() <= 0) {
			return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		}
		Bitmap crop = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(crop);
		canvas.concat(drawMatrix);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return crop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				lastX = (event.getX(0) + event.getX(1)) / 2f;
				lastY = (event.getY(0) + event.getY(1)) / 2f;
				lastDistance = distance(event);
				lastAngle = angle(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float midX = (event.getX(0) + event.getX(1)) / 2f;
				float midY = (event.getY(0) + event.getY(1)) / 2f;
				float distance = distance(event);
				float angle = angle(event);
				if (lastDistance > 0 && distance > 0) {
					// Between the scale that shows the whole image and 4 times the covering one.
					float minScale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
							getHeight() / (float) drawable.getIntrinsicHeight());
					scale = Math.max(minScale, Math.min(scaleAdjust * MAX_ZOOM, scale * distance / lastDistance));
				}
				float turn = angle - lastAngle;
				if (turn > 180) {
					turn -= 360;
				} else if (turn < -180) {
					turn += 360;
				}
				rotation += turn;
				centerX += midX - lastX;
				centerY += midY - lastY;
				lastX = midX;
				lastY = midY;
				lastDistance = distance;
				lastAngle = angle;
			} else {
				centerX += event.getX() - lastX;
				centerY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			redraw();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen carries on dragging from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			lastDistance = 0;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(1) - event.getX(0);
		float dy = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}

}
