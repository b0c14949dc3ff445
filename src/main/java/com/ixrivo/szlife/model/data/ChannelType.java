/*
 * Enumerates the three channel kinds a ServiceEntry can carry.
 */
package com.ixrivo.szlife.model.data;

public enum ChannelType {
IV, TV, NONE
}
