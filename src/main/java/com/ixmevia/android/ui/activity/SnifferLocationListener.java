/*
 * Receives location fixes from the Baidu location client and shows them on SnifferActivity's map.
 * Each fix updates the activity's latitude, longitude and radius and the my-location data, using
 * the activity's current direction. While the locating flag is set, a fix also animates the map to
 * that point and clears the flag, so later fixes move the marker without centering the map again.
 */
package com.ixmevia.android.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ixmevia.android.R;

public class SnifferLocationListener  implements BDLocationListener{

  final SnifferActivity activity;


  public SnifferLocationListener(SnifferActivity activity){

    super();
   this.activity=activity;
  }
  @Override
  public void onReceiveLocation(BDLocation location) {
    // A null fix or a null map view ends the call before any field changes.
    if ((location == null) || (activity.mapView == null))
      return;
    activity.latitude = location.getLatitude();
    activity.longitude =location.getLongitude();
    activity.radius =location.getRadius();

    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
        .direction(activity.direction).latitude(activity.latitude)
        .longitude(activity.longitude).build();
    activity.baiduMap.setMyLocationData(locData);
    // The custom marker icon is applied only once the orientation sensor is known to exist.
    if (activity.orientationSensor != null){
      BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
          .fromResource(R.drawable.map_my_location);
      // The true argument turns on direction display for the custom marker.
      MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
          mCurrentMarker);
      activity.baiduMap.setMyLocationConfigeration(config);
    }
    if (activity.locating) {
      activity.locating = false;
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
          .newLatLng(new LatLng(location.getLatitude(),
          location.getLongitude()));
      activity.baiduMap.animateMapStatus(mapStatusUpdate);
    }
  }

}
