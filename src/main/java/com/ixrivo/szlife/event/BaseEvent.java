/*
 * Holds one EventType, set once in the constructor and never changed, so an event's kind stays the
 * same while it is dispatched to every listener.
 */
package com.ixrivo.szlife.event;

public class BaseEvent {

    private final EventType eventType;

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
