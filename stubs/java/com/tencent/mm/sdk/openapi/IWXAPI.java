/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);

    /** Hands the result WeChat sent back in the intent ("_wxapi_baseresp_errcode") to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
