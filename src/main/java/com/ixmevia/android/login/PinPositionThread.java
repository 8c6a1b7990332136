/*
 * Moves one pin view to a new screen point after the map moves. It sleeps 100 ms, then sets
 * leftMargin to point.x minus half of mapContainer's width and topMargin to point.y minus its full
 * height; for point (300, 400) and an 80 by 60 container that gives 260 and 340. It then draws the
 * polyline and posts the layout request to the main thread.
 */
package com.ixmevia.android.login;

import android.graphics.Point;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.ixmevia.android.ui.widget.PinBallImageView;
import com.ixmevia.android.utils.AppUtils;

class PinPositionThread extends Thread{
	final MapStatusListener owner;
	final PinBallImageView pin;
	final Point point;
	final LatLng coord;

	PinPositionThread(MapStatusListener owner, PinBallImageView pin, Point point, LatLng coord) {
		this.owner = owner;
		this.pin = pin;
		this.point = point;
		this.coord = coord;
	}

	@Override
	public void run() {
		//延时
		SystemClock.sleep(100L);
		((FrameLayout.LayoutParams) pin.getLayoutParams()).leftMargin = point.x - owner.owner.owner.owner.fragment.mapContainer.getWidth() / 2;
		((FrameLayout.LayoutParams) pin.getLayoutParams()).topMargin =
				point.y - owner.owner.owner.owner.fragment.mapContainer.getHeight();
		owner.owner.owner.owner.fragment.drawPolyline(coord, point);
		// The margins only take effect when requestLayout runs, and it has to run on the main
		// thread.
		AppUtils.runOnMainThread(new LayoutRequestRunnable(this));// requestLayout 需在主线程调用
	}
}
