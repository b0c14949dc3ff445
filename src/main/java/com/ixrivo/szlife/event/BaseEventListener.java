/*
 * A single callback through which NetworkMonitor hands each dispatched event to a listener,
 * whatever subclass of BaseEvent it is.
 */
package com.ixrivo.szlife.event;

public interface BaseEventListener {

    void onEvent(BaseEvent e);
}
