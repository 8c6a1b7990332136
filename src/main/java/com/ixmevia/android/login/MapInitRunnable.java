/*
 * Main-thread step that runs after OverlayInitThread finishes waiting. It centres the map on the
 * selected plaza and adds the pins, and only then registers MapStatusListener, so pin tracking
 * begins after the pins exist.
 */
package com.ixmevia.android.login;

class MapInitRunnable  implements Runnable{
	final OverlayInitThread owner;

	MapInitRunnable(OverlayInitThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.fragment.moveToSelectedPlaza();
		owner.owner.fragment.addPinsToMap();
		owner.owner.fragment.baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));// 注册百度地图的监听
	}
}
