/*
 * An event that carries only its EventType, passed up unchanged to BaseEvent.
 */
package com.ixrivo.szlife.event;

/** An event of the app itself (login, logout). */
public class AppEvent extends BaseEvent {

    public AppEvent(EventType eventType) {
        super(eventType);
    }
}
