/*
 * Pairs a message key with the notification id it was shown under. Both fields are final and set
 * in the constructor, so an item never changes after it is made.
 */
package com.ixrivo.szlife.model;

/** A shown push notification, keyed by its message's title. */
public class PushMessageItem {

    private final String messageKey;
    private final int notificationId;

    public PushMessageItem(String messageKey, int notificationId) {
        this.messageKey = messageKey;
        this.notificationId = notificationId;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
