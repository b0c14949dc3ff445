/*
 * Names the four kinds of target a push message can open.
 */
package com.ixrivo.szlife.model;

/** What a push message opens: pushType 1 to 4 in the reply. */
public enum PushType {
    LINK, ACTIVITY, CLIENT, NEWS
}
