/*
 * Keeps the splash screen up until at least 1500 ms have passed, then opens the next page; for
 * example, an elapsedTime of 400 ms sleeps 1100 ms.
 */
package com.ixmevia.android.ui.activity;

import android.os.SystemClock;

class SplashJumpThread extends  Thread{
    final SplashLocationListener locationListener;

    SplashJumpThread(SplashLocationListener splashLocationListener){
        this.locationListener=splashLocationListener;

    }

    @Override
    public void run() {
        if (locationListener.activity.elapsedTime < 1500) {
            SystemClock.sleep(1500-locationListener.activity.elapsedTime);
        }
        locationListener.activity.enterNextPage();
    }
}
