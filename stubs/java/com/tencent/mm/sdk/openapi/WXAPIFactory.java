/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** Every request sent through any api, in order, for whoever wants to see what was shared. */
    public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return appId.equals(id);
            }

            // Only records it; the SDK passes it to the WeChat app.
            public boolean sendReq(SendMessageToWX.Req req) {
                sent.add(req);
                return true;
            }

            // Never calls onReq; the SDK does for requests from WeChat.
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                if (handler != null) {
                    handler.onResp(resp);
                }
                return true;
            }
        };
    }
}
