/*
 * Gives each menu row one of two origins.
 */
package com.ixrivo.szlife.model;

/** Where a menu row comes from: the app itself or the server's config menu. */
public enum SourceType {
    LOCAL, SERVER
}
