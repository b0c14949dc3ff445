/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): one picture of an ad at one size */
package com.calmelia.mocast;

class ImageItem {

    static String duration;
    static String dldBase;

    String width;
    String height;
    String value;
    String url;
    double widthRatio;
    double heightRatio;
    double ratio;
}
