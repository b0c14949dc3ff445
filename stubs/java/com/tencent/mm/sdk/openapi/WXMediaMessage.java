/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * Takes only a webpage object; the WeChat SDK's constructor takes any IMediaObject.
     */
    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
