/*
 * Holds the string key names for banner width and height, in plain and pixel units.
 */
package com.calmelia.mocast;

public class IMochaAdSize {
    public static final String AD_BANNER_HEIGHT = "ad_banner_height";
    public static final String AD_BANNER_HEIGHT_PIXEL = "ad_banner_height_pixel";
    public static final String AD_BANNER_WIDTH = "ad_banner_width";
    public static final String AD_BANNER_WIDTH_PIXEL = "ad_banner_width_pixel";
}
