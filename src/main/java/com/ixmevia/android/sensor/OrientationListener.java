package com.ixmevia.android.sensor;

/**
 * Compass callback: the device's heading.
 */
public interface OrientationListener {

    /** degrees: azimuth, 0 to 360, clockwise from north. */
    void onRotate(float degrees);
}
