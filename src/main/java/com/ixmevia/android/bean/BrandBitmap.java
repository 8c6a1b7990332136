/*
 * Carries one shop marker's data: its id, brand and category names, a brand URL, a shop bitmap,
 * the PinBallImageView that shows it, an integer position and a plaza-base flag. There are only
 * accessors, and no field is validated or copied.
 */
package com.ixmevia.android.bean;

import android.graphics.Bitmap;

import com.ixmevia.android.ui.widget.PinBallImageView;

public class BrandBitmap {
	private String shopId;
	private String brandName;
	private String catName;
	private String brandUrl;
	private Bitmap circleShopBitmap;
	/**
	 * This is a reference to a live view, so an instance that is kept after that view's screen is
	 * gone keeps the view reachable.
	 */
	private PinBallImageView ivPinBall;

	/**
	 * Integer coordinates, unlike the float array in the facility marker holder. The array is
	 * shared by reference with whoever set it.
	 */
	private int[] pos;

	private boolean isPlazaBase;

	public String getBrandName() {
		return brandName;
	}

	public String getBrandUrl() {
		return brandUrl;
	}

	public String getCatName() {
		return catName;
	}

	public Bitmap getCircleShopBitmap() {
		return circleShopBitmap;
	}

	public PinBallImageView getIvPinBall() {
		return ivPinBall;
	}

	public int[] getPos() {
		return pos;
	}

	public String getShopId() {
		return shopId;
	}

	public boolean isPlazaBase() {
		return isPlazaBase;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setCircleShopBitmap(Bitmap circleShopBitmap) {
		this.circleShopBitmap = circleShopBitmap;
	}

	public void setIvPinBall(PinBallImageView ivPinBall) {
		this.ivPinBall = ivPinBall;
	}

	public void setPlazaBase(boolean isPlazaBase) {
		this.isPlazaBase = isPlazaBase;
	}

	public void setPos(int[] pos) {
		this.pos = pos;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
