/*
 * Tags an ItemDetail's origin as either SERVER or MINE.
 */
package com.ixrivo.szlife.model.data;

public enum DataOrigin {
    SERVER, MINE
}
