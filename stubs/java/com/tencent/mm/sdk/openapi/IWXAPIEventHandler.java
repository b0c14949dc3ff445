/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
