package com.ixmevia.android.bean;

import android.graphics.Bitmap;

import com.b.a.a.a.a_2;
import com.ixmevia.android.screenshot.DrawableStatus;

/**
 * Pairs a bitmap with its tag data and draw status.
 */
public class ImageandTagStateInfo {
	private Bitmap bitmap;
	private a_2 imageTagVO;
	private DrawableStatus status;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public a_2 getImageTagVO() {
		return imageTagVO;
	}

	public DrawableStatus getStatus() {
		return status;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImageTagVO(a_2 imageTagVO) {
		this.imageTagVO = imageTagVO;
	}

	public void setStatus(DrawableStatus status) {
		this.status = status;
	}

}
