/*
 * Orientation callback that puts each new heading onto the Baidu map's location marker, rebuilding
 * the marker data from the activity's stored radius, latitude and longitude.
 */
package com.ixmevia.android.ui.activity;

import com.baidu.mapapi.map.MyLocationData;
import com.ixmevia.android.sensor.OrientationListener;

class SnifferOrientationListener implements OrientationListener{

	final SnifferActivity activity;

	SnifferOrientationListener(SnifferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRotate(float direction) {
		// The heading is cut to an int and stored in activity.direction, so 123.9 becomes 123.
		activity.direction = (int) direction;
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(activity.radius)
		.direction(activity.direction)
		.latitude(activity.latitude)
		.longitude(activity.longitude).build();
		activity.baiduMap.setMyLocationData(locData);
		
	}

}
