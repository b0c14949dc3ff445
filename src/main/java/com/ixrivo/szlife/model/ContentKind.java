/*
 * Constants that ContentLoader matches against an ad's type attribute after upper-casing it.
 */
package com.ixrivo.szlife.model;

/** What a banner opens: a web page, a client activity page, or an event by id. */
public enum ContentKind {
    LINK, CLIENT, ACTIVITY
}
