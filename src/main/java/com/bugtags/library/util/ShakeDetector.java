/*
 * Turns accelerometer readings into shake events. Each reading's magnitude is compared with a
 * threshold, only upward crossings count, and enough crossings close together in time call the
 * listener. start registers the detector with a SensorManager and stop unregisters it and clears
 * the count, so the two calls must be paired for readings to stop.
 */
package com.bugtags.library.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Calls onShake when the acceleration rises past the threshold SHAKES times within WINDOW_MS.
 */
public final class ShakeDetector implements SensorEventListener {

    private static final float THRESHOLD = 13f;
    private static final int SHAKES = 3;
    private static final long WINDOW_MS = 1000;

    private final ShakeListener listener;
    private SensorManager sensorManager;
    private long firstShake;
    private int count;
    /**
     * Whether the last reading was at or above the threshold, so a jolt that stays high over many
     * readings counts as one crossing.
     */
    private boolean above;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the device has no accelerometer. A second start replaces the first.
     */
    public void start(SensorManager manager) {
        stop();
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager = manager;
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        count = 0;
        above = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean wasAbove = above;
        // Magnitude of the acceleration vector: x 9, y 9 and z 3 give sqrt(171), about 13.08,
        // which reaches THRESHOLD.
        above = Math.sqrt(x * x + y * y + z * z) >= THRESHOLD;
        if (!above || wasAbove) {
            return;
        }
        long now = System.currentTimeMillis();
        // A new run starts when none is counting or when the run's first crossing is more than
        // WINDOW_MS old. Crossings at 0, 400 and 900 ms fire, but if the third comes at 1100 ms it
        // starts a new run with count 1.
        if (count == 0 || now - firstShake > WINDOW_MS) {
            firstShake = now;
            count = 0;
        }
        // count goes back to 0 after firing, so the next shake needs three new crossings.
        if (++count >= SHAKES) {
            count = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
