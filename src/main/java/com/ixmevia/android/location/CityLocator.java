package com.ixmevia.android.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ixmevia.android.sensor.OrientationListener;

/**
 * The compass of the map screens: while started, it listens to the orientation sensor and passes
 * each azimuth to its listener. On a device without that sensor getSensor() is null and nothing
 * is reported.
 */
public class CityLocator implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private OrientationListener listener;

    public CityLocator(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    /** The orientation sensor, or null when the device has none. */
    public Sensor getSensor() {
        return sensor;
    }

    public void start() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            // values[0] of the orientation sensor is the azimuth
            listener.onRotate(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
