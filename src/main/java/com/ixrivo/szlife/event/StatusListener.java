/*
 * An event object that carries only its EventType, like AppEvent; it does not implement
 * BaseEventListener.
 */
package com.ixrivo.szlife.event;

/** A change of the network or app status, for the traffic statistics. */
public class StatusListener extends BaseEvent {

    public StatusListener(EventType eventType) {
        super(eventType);
    }
}
