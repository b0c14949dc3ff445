/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0 a chat, 1 the moments timeline. */
        public int scene;
    }
}
