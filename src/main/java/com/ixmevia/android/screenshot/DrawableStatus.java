package com.ixmevia.android.screenshot;

/**
 * Snapshot of a GestureImageView's image placement: its bounds in the view (left, top, right,
 * bottom, without rotation), its centre (x, y), scale, rotation in degrees, and scaleAdjust, the
 * scale at which the image just covered the view.
 */
public class DrawableStatus {

	public float left;
	public float top;
	public float right;
	public float bottom;
	public float scale;
	public float x;
	public float y;
	public float rotation;
	public float scaleAdjust;

	public DrawableStatus() {
	}

	public DrawableStatus(DrawableStatus other) {
		left = other.left;
		top = other.top;
		right = other.right;
		bottom = other.bottom;
		scale = other.scale;
		x = other.x;
		y = other.y;
		rotation = other.rotation;
		scaleAdjust = other.scaleAdjust;
	}

}
