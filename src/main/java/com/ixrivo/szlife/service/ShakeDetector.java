/*
 * Detects a shake from accelerometer readings and reports it to a ShakeListener. The constructor
 * registers with the sensor service at once. The system then calls onSensorChanged, which keeps
 * the previous reading and time in fields and compares each new reading with them. When the scaled
 * rate of change is high enough, it calls onShake. unregisterSensor stops the events.
 */
package com.ixrivo.szlife.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    /** 上下文. */
    private Context context = null;

    /** 加速度传感器管理类. */
    private SensorManager sensorManager = null;

    /** 加速度传感器. */
    private Sensor accelerometer = null;

    /** 摇晃事件监听类. */
    private ShakeListener listener = null;

    /** X.轴上一个位置. */
    private float lastX = 0;
    /** Y.轴上一个位置. */
    private float lastY = 0;
    /** Z.轴上一个位置. */
    private float lastZ = 0;
    /** 上一次检测的时刻. */
    private long lastTime = 0;

    /** 传感器事件的最短间隔. */
    private static final int MIN_INTERVAL = 50;
    /** 摇一摇的最小速度. */
    private static final int SHAKE_MIN_SPEED = 5000;

    /**
     * 构造函数.
     * 
     * @param context 上下文
     */
    public ShakeDetector(Context context) {
        this.context = context;
        // Registration happens inside the constructor, so readings can arrive before setListener
        // is called.
        registerSensor();
    }

    /**
     * 登录传感器.
     */
    public void registerSensor() {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // Nothing is registered if the sensor service or the accelerometer is unavailable;
        // accelerometer then stays null.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer,
                    Sensor.TYPE_ACCELEROMETER);
        }
    }

    /** Stops listening to the accelerometer. */
    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * 设定摇晃事件监听类.
     * @param listener 摇晃事件监听类
     */
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent eventHandler) {
        long now = System.currentTimeMillis();
        long interval = now - lastTime ;
        // An event less than 50 ms after the last accepted one is dropped, and no stored state
        // changes.
        if (interval < MIN_INTERVAL) {
            return;
        }
        lastTime = now ;
        
        float x = eventHandler.values[0];
        float y = eventHandler.values[1];
        float z = eventHandler.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        
        // This is the length of the change vector per millisecond, times 10000. For example, a
        // change of 25 over 50 ms gives 25 / 50 * 10000 = 5000, which just reaches the threshold.
        double speed = Math.sqrt(deltaX * deltaX
                + deltaY * deltaY + deltaZ * deltaZ) 
                / interval * 10000;
        if (speed >= SHAKE_MIN_SPEED) {
            listener.onShake();
        }
    }

}
