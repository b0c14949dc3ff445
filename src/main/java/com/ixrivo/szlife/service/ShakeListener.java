/*
 * Callback that ShakeDetector invokes each time a sample reaches its shake threshold.
 */
package com.ixrivo.szlife.service;

public interface  ShakeListener {
    void onShake();
}
