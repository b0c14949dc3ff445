/*
 * The fixed set of values a BaseEvent's type can take; an event carries exactly one of them from
 * construction on.
 */
package com.ixrivo.szlife.event;

/** What happened: traffic on or off (network), app start and end, login, media playing. */
public enum EventType {
    EVENT_TYPE_NONE, EVENT_TYPE_TRAFFIC_ON, EVENT_TYPE_TRAFFIC_OFF, EVENT_TYPE_APP_START, EVENT_TYPE_APP_END,
    EVENT_TYPE_APP_LOGIN, EVENT_TYPE_APP_LOGIN_OFF, EVENT_TYPE_APP_MEDIA_OPEN, EVENT_TYPE_APP_MEDIA_CLOSED
}
