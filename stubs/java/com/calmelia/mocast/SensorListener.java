/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): feeds the accelerometer into the buffers of the landing page */
package com.calmelia.mocast;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorListener implements SensorEventListener {

    final IMochaBrowserActivity activity;

    SensorListener(IMochaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (activity.xBuffer != null) {
            activity.xBuffer.add(event.values[0]);
            activity.yBuffer.add(event.values[1]);
            activity.zBuffer.add(event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
