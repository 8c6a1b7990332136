/*
 * Keeps a bitmap together with its ImageTagVO and a DrawableStatus so the three travel as one. The
 * class only stores and returns them.
 */
package com.ixmevia.android.bean;

import android.graphics.Bitmap;

import com.base.model.tag.vo.ImageTagVO;
import com.ixmevia.android.screenshot.DrawableStatus;

public class ImageandTagStateInfo {
	private Bitmap bitmap;
	private ImageTagVO imageTagVO;
	/**
	 * Null until setStatus is called.
	 */
	private DrawableStatus status;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public ImageTagVO getImageTagVO() {
		return imageTagVO;
	}

	public DrawableStatus getStatus() {
		return status;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImageTagVO(ImageTagVO imageTagVO) {
		this.imageTagVO = imageTagVO;
	}

	public void setStatus(DrawableStatus status) {
		this.status = status;
	}

}
