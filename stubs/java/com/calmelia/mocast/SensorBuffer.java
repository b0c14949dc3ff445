/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): the latest readings of one sensor axis */
package com.calmelia.mocast;

class SensorBuffer {

    final float[] values;
    int count;

    SensorBuffer(int size) {
        values = new float[size];
    }

    void add(float value) {
        values[count++ % values.length] = value;
    }
}
