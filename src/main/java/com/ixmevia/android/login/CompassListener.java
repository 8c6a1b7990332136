/*
 * Keeps the map's own-location marker turned with the compass. onRotate stores the heading on the
 * PlazaPage and rebuilds MyLocationData from the page's last accuracy, latitude and longitude.
 */
package com.ixmevia.android.login;

import com.baidu.mapapi.map.MyLocationData;
import com.ixmevia.android.sensor.OrientationListener;

class CompassListener implements OrientationListener {
	final PlazaPage	fragment;

	CompassListener(PlazaPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRotate(float x) {
		// The cast truncates toward zero, so a reading of 359.8 is stored as 359.
		fragment.direction = (int) x;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(fragment.pinScale)
				.direction(fragment.direction)//方向角
				.latitude(fragment.lat)
				.longitude(fragment.log).build();
		fragment.baiduMap.setMyLocationData(locData);
	}
}
