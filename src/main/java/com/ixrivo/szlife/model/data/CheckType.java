/*
 * Enumerates the two check kinds a ConfigItem can be tagged with.
 */
package com.ixrivo.szlife.model.data;

public enum CheckType {
CHK,TV
}
