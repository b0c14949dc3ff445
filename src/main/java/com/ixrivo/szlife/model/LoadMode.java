/*
 * Enum constants compare by identity, so callers can test them with ==.
 */
package com.ixrivo.szlife.model;

/** How a list load is applied: REFRESH replaces the rows, LOADMORE appends the next page. */
public enum LoadMode {
    REFRESH, LOADMORE
}
