/*
 * Stores each location fix from the Baidu client in preferences as latitude and longitude strings,
 * and on the first fix starts SplashJumpThread to leave the splash screen. The hasLocated flag
 * makes the jump happen once, while later fixes keep overwriting the stored coordinates.
 */
package com.ixmevia.android.ui.activity;

import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ixmevia.android.utils.PrefsUtil;

public class SplashLocationListener implements BDLocationListener {

    final SplashActivity activity;


    public SplashLocationListener(SplashActivity splashActivity) {

        this.activity=splashActivity;
    }


    @Override
    public void onReceiveLocation(BDLocation location) {

        if (location == null) { // 这个地方还是有可能为null的
            return;
        }
        LatLng latLng = null;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        PrefsUtil.putString(this.activity, "latitude",String.valueOf(locData.latitude));
        PrefsUtil.putString(this.activity,  "longitude", String.valueOf(locData.longitude));
        latLng = new LatLng(locData.latitude, locData.longitude);
        if (!activity.hasLocated) {
            activity.hasLocated = true;

            activity.locateTime = SystemClock.currentThreadTimeMillis();

            // elapsedTime is the gap between startTime and this first fix, which SplashJumpThread
            // subtracts from its 1500 ms minimum.
            activity.elapsedTime = (activity.locateTime - activity.startTime);

            new SplashJumpThread(this).start();
        }
    }

}
