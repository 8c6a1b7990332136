/*
 * Receives location fixes for the plaza map and copies latitude, longitude and radius onto the
 * PlazaPage. It then pushes them to the map as MyLocationData, together with the compass heading
 * already stored there.
 */
package com.ixmevia.android.login;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.ixmevia.android.R;
import com.ixmevia.android.utils.SystemInfo;

public class LocationListener implements BDLocationListener {
	final PlazaPage	fragment;

	public LocationListener(PlazaPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A null fix, or a page whose mapView is null, ends the call before any shared state is
		// touched.
		if (bdLocation == null || fragment.mapView == null) //map销毁后立即停掉
			return;
		// The address string of the fix is stored in SystemInfo.packageName.
		SystemInfo.packageName = bdLocation.getAddrStr();
		fragment.lat = bdLocation.getLatitude();
		fragment.log = bdLocation.getLongitude();
		fragment.pinScale = bdLocation.getRadius();
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(fragment.pinScale)
				.direction(fragment.direction)//方向角
				.latitude(fragment.lat)
				.longitude(fragment.log).build();
		fragment.baiduMap.setMyLocationData(locData);
		// The marker and the NORMAL location mode are set only when a compass sensor exists;
		// MapOverlayListener.onOpen obtains it.
		if (fragment.compassSensor != null) {
			BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_my_location);
			//设定定位模式
			MyLocationConfiguration config =
					new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
			fragment.baiduMap.setMyLocationConfigeration(config);
		}
		// onOpen sets canLoadMore to true, so the first fix after the overlay opens resets it to
		// false.
		if (fragment.canLoadMore) {
			fragment.canLoadMore = false;
		}
	}
}
