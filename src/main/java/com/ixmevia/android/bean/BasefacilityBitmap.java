/*
 * Holds what is needed to draw one facility marker: a ball bitmap, an icon bitmap, a name, a
 * position array and a flag for whether to draw it. Every member is a plain getter or setter with
 * no checks.
 */
package com.ixmevia.android.bean;

import android.graphics.Bitmap;

public class BasefacilityBitmap {
	private boolean isDraw;
	private Bitmap basefacilityBall;
	private Bitmap icon;
	private String facilityName;
	/**
	 * The array is stored and returned by reference, so a change made through it is seen by every
	 * holder.
	 */
	private float[] pos;

	public Bitmap getBasefacilityBall() {
		return basefacilityBall;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public float[] getPos() {
		return pos;
	}

	public boolean isDraw() {
		return isDraw;
	}

	public void setBasefacilityBall(Bitmap basefacilityBall) {
		this.basefacilityBall = basefacilityBall;
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setPos(float[] pos) {
		this.pos = pos;
	}
}
