/*
 * Custom-drawn switch where thumbPosition is the one value that onDraw reads for both the track
 * colour and the thumb's x. setChecked moves targetPosition, and poll() steps thumbPosition toward
 * it. A drag writes thumbPosition directly, then on release posts a runnable carrying the chosen
 * state. isPolling is shared with the poll runnable so that only one is posted at a time.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

/**
 * On/off switch drawn as a track with a round thumb. A tap toggles it; dragging the thumb past the
 * middle sets it. Every change of the checked state slides the thumb, one poll() per frame, driven
 * by CheckSwitchPollRunnable while isPolling is set.
 */
public class CheckSwitchButton extends CheckBox {

	private static final int OFF_COLOR = 0xFFCCCCCC;
	private static final int ON_COLOR = 0xFF4CD964;

	/**
	 * Package-private so the poll runnable can read it; set before posting and cleared by poll()
	 * once the thumb arrives.
	 */
	boolean isPolling;

	/**
	 * Thumb position from 0 (off, left) to 1 (on, right), and where it is heading.
	 */
	private float thumbPosition;
	private float targetPosition;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragged;

	public CheckSwitchButton(Context context) {
		this(context, null);
	}

	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Removes the stock checkbox image so onDraw paints the whole control.
		setButtonDrawable((Drawable) null);
		setClickable(true);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		thumbPosition = isChecked() ? 1f : 0f;
		targetPosition = thumbPosition;
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		targetPosition = checked ? 1f : 0f;
		// A running poll needs no new runnable, since poll() rereads targetPosition each frame; a
		// thumb already at the target (after a drag) needs no animation.
		if (thumbPosition != targetPosition && !isPolling) {
			isPolling = true;
			RunnableDispatcher.post(new CheckSwitchPollRunnable(this));
		}
	}

	/**
	 * One animation frame: the thumb moves a sixth of the track toward its target; polling stops
	 * when it arrives.
	 */
	void poll() {
		// From 0 to 1 this takes six frames; the min/max clamp makes the last step land exactly on
		// the target, so the equality test below ends polling.
		float step = 1f / 6f;
		if (thumbPosition < targetPosition) {
			thumbPosition = Math.min(targetPosition, thumbPosition + step);
		} else {
			thumbPosition = Math.max(targetPosition, thumbPosition - step);
		}
		if (thumbPosition == targetPosition) {
			isPolling = false;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			lastX = x;
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once past the slop the gesture stays a drag, even if the finger returns near downX.
			if (Math.abs(x - downX) > touchSlop) {
				dragged = true;
			}
			if (dragged) {
				// The thumb centre runs from radius to width minus radius, so travel is width
				// minus height; the floor of 1 avoids dividing by zero on a square view.
				float travel = Math.max(1f, getWidth() - getHeight());
				thumbPosition = Math.max(0f, Math.min(1f, thumbPosition + (x - lastX) / travel));
				invalidate();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				// Exactly 0.5 counts as off.
				post(new CheckSwitchChecker(this, thumbPosition > 0.5f));
			} else {
				post(new CheckSwitchClickRunnable(this));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			post(new CheckSwitchChecker(this, isChecked()));
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52x30 dp, which resolveSize lets the parent's constraints override.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		float radius = height / 2f;
		track.set(0, 0, width, height);
		paint.setColor(blend(OFF_COLOR, ON_COLOR, thumbPosition));
		canvas.drawRoundRect(track, radius, radius, paint);
		float inset = height * 0.08f;
		// For width 156 and height 90, radius is 45, so cx runs from 45 to 111.
		float cx = radius + (width - 2 * radius) * thumbPosition;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, radius, radius - inset, paint);
	}

	private static int blend(int from, int to, float fraction) {
		// Channels blend linearly: red at fraction 0.5 is 204 + (76 - 204) * 0.5 = 140; Color.rgb
		// makes the result opaque.
		int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
		int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
		int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
		return Color.rgb(r, g, b);
	}

}
