/* Plain stand-in for the WeChat SDK (not served by any registry): just what the app calls; no WeChat app is reached. */
package com.tencent.mm.sdk.openapi;

/** A WeChat result: errCode is one of ErrCode. */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    /**
     * The WeChat SDK's BaseResp also carries errStr and transaction; only errCode is here.
     */
    public int errCode;
}
