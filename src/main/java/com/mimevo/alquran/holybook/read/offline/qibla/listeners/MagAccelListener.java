package com.mimevo.alquran.holybook.read.offline.qibla.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the latest accelerometer and magnetometer readings and, once both are known, hands the
 * rotation matrix computed from them to the delegate on every new reading.
 */
public class MagAccelListener implements SensorEventListener {

    private final RotationUpdateDelegate delegate;
    private float[] gravity;
    private float[] geomagnetic;

    public MagAccelListener(RotationUpdateDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity != null && geomagnetic != null) {
            float[] rotation = new float[9];
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                delegate.onRotationUpdate(rotation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
